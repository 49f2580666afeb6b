/*
 * Runs a save-then-find round trip against an extended UDDI registry over SOAP. run() reads
 * bootstrap.prop and binds a stub to the endpoint in its UDDI_Extended_WSDL property. It saves a
 * business under one fixed name and prints the key the registry assigns, then finds businesses by
 * that same name and prints the first key returned, which replaces the saved one. Finally it
 * builds a delete request holding that key. Faults from SOAP setup and from the registry calls are
 * turned into AssertionFailedError, while any other Exception inside run() is printed and the
 * method returns normally.
 */
package cgl.axis.services.uddi_ext_client;

import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedServiceLocator;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub;
import cgl.axis.services.uddi.uddi_schema.BusinessDetail;
import cgl.axis.services.uddi.uddi_schema.BusinessEntity;
import cgl.axis.services.uddi.uddi_schema.BusinessInfo;
import cgl.axis.services.uddi.uddi_schema.BusinessInfos;
import cgl.axis.services.uddi.uddi_schema.BusinessList;
import cgl.axis.services.uddi.uddi_schema.Delete_business;
import cgl.axis.services.uddi.uddi_schema.DispositionReport;
import cgl.axis.services.uddi.uddi_schema.FindQualifiers;
import cgl.axis.services.uddi.uddi_schema.Find_business;
import cgl.axis.services.uddi.uddi_schema.Name;
import cgl.axis.services.uddi.uddi_schema.Save_business;

import java.util.Properties;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;

import org.apache.axis.types.URI;

public class BusinessPublishExample {
  /**
   * Business name used in both the save request and the find request, so the find is expected to
   * return the business that was just saved.
   */
  public static final String OGC_GIS_BUSINESS_NAME = "Open GIS Services";

  /**
   * Qualifier and operator strings that are sent as request values; the find request below sends
   * andAllKeys.
   */
  public static final String EXACT_NAME_MATCH = "exactNameMatch";
  public static final String CASE_SENSITIVE_MATCH = "caseSensitiveMatch";
  public static final String OR_ALL_KEYS = "orAllKeys";
  public static final String AND_ALL_KEYS = "andAllKeys";
  public static final String EQUAL_TO = "equalTo";
  public static final String NOT_EQUAL_TO = "notEqualTo";
  public static final String NUMBER_VALUE_TYPE = "number";
  public static final String TEXT_VALUE_TYPE = "text";
  public static final String XPATH_VALUE_TYPE = "xpath";
  public static final String SERVICE_CATEGORY_OPERATOR_NAME = "serviceCategory";
  public static final String ATTRIBUTE_CATEGORY_OPERATOR_NAME = "attributeCategory";
  public static final String QoS_ATTRIBUTE_CATEGORY_VALUE = "QoS";
  public static final String FUNCTIONAL_ATTRIBUTE_CATEGORY_VALUE = "functional";
  public static final int RESULTS_MAX_ROWS_LIMIT = 100;
  public static final String WMS_SERVICE_CATEGORY_VALUE = "WMS";
  public static final String WFS_SERVICE_CATEGORY_VALUE = "WFS";
  public static final String WRS_SERVICE_CATEGORY_VALUE = "WRS";
  public static final String WCS_SERVICE_CATEGORY_VALUE = "WCS";

  public static final String FEATURE_TYPE_PROPERTY_NAME = "feature_type";
  public static final String AUXILIARY_FILE_PROPERTY_NAME = "data_file";
  /**
   * Filled by run() from bootstrap.prop; any key missing from the file gives null from
   * getProperty.
   */
  Properties bootstrap = null;

  public static void main(String[] args) {
	BusinessPublishExample app = new BusinessPublishExample();

	System.out.println("\n*********** Running BusinessPublishExample ***********");
	// run() catches Exceptions itself, but AssertionFailedError is an Error and escapes, in which
	// case System.exit(0) is skipped and the JVM ends on the uncaught error.
	app.run();
	System.exit(0);
  }

  public void run() {
	bootstrap = BootStrap.load("bootstrap.prop");
	try {
	  UDDI_ExtendedSoapBindingStub binding = null;
	  try {
		UDDI_ExtendedServiceLocator locator = new UDDI_ExtendedServiceLocator();
		// The endpoint comes from the UDDI_Extended_WSDL property; if BootStrap could not read the
		// file, getProperty returns null here.
		locator.setEndpointAddress("UDDI_Extended", bootstrap.getProperty("UDDI_Extended_WSDL"));
		System.out.println(bootstrap.getProperty("UDDI_Extended_WSDL"));
		binding = (UDDI_ExtendedSoapBindingStub) locator.getUDDI_Extended();
	  }
	  catch (ServiceException jre) {
		if (jre.getLinkedCause() != null)
		  jre.getLinkedCause().printStackTrace();
	// AssertionFailedError is an Error, so the catch(Exception) at the end of run() does not catch
	// it and it leaves the method.
	throw new AssertionFailedError(
		"JAX-RPC ServiceException caught: " + jre);
	  }
	  // create business
	  System.out.println("\nSave '" + OGC_GIS_BUSINESS_NAME + "'");

	  Name[] namearray = new Name[1];
	  Name name = new Name(OGC_GIS_BUSINESS_NAME);
	  namearray[0] = name;
	  // The save request holds one entity with only its name set, and the entity carries the
	  // shared name array.
	  Save_business save_business = new Save_business();

	  BusinessEntity entity = new BusinessEntity();
	  entity.setName(namearray);
	  BusinessEntity[] entity_array = new BusinessEntity[1];
	  entity_array[0] = entity;
	  save_business.setBusinessEntity(entity_array);

	  BusinessDetail value = null;
	  try {
		value = binding.save_business(save_business);
	  }
	  catch (DispositionReport e) {
		throw new AssertionFailedError(
			"DispositionReport Exception caught: " + e);
	  }
	  // If the response has no entities, entity stays the locally built one, and its key is the
	  // one printed and used below.
	  entity_array = value.getBusinessEntity();
	  if (entity_array != null && entity_array.length != 0) {
		entity = entity_array[0];
	  }
	  URI b_key = entity.getBusinessKey();
	  System.out.println("saved b_key = " + b_key);

	  // look for our business
	  Find_business find_business = new Find_business();
	  find_business.setName(namearray);
	  FindQualifiers find_qualifiers = new FindQualifiers();
	  String[] qualifier_array = new String[1];
	  // andAllKeys is the only qualifier sent; the name array is the same one used in the save
	  // request.
	  qualifier_array[0] = AND_ALL_KEYS;
	  find_qualifiers.setFindQualifier(qualifier_array);
	  find_business.setFindQualifiers(find_qualifiers);

	  BusinessList list = null;
	  try {
		list = binding.find_business(find_business);
	  }
	  catch (DispositionReport dr) {
		throw new AssertionFailedError(
			"DispositionReport Exception caught: " + dr);
	  }
	  // If nothing is found, b_key keeps the key from the save. Otherwise it is replaced by the
	  // first returned key, which need not be the saved one when several businesses share the
	  // name.
	  BusinessInfos infos = list.getBusinessInfos();
	  if (infos != null && infos.getBusinessInfo().length != 0) {
		BusinessInfo info = infos.getBusinessInfo(0);
		b_key = info.getBusinessKey();
		System.out.println("returned b_key = " + b_key);
	  }

	  // build the delete request for our business
	  Delete_business delete_business = new Delete_business();
	  URI[] b_key_array = new URI[1];
	  // The one-element key array carries whichever key was chosen above.
	  b_key_array[0] = b_key;
	  delete_business.setBusinessKey(b_key_array);
	}
	catch (Exception e) {
	  // Any Exception thrown in the steps above is printed here and run() returns normally.
	  e.printStackTrace();
	}
  }
}
