/*
 * Looks up the network address of a GIS web service in an extended UDDI registry over SOAP. The
 * constructor reads bootstrap.prop and binds a stub to the endpoint named by its
 * UDDI_Extended_WSDL property, and both lookup methods share that stub. Each lookup first finds
 * the business by a fixed name, then queries services under that business key by service name, a
 * WFS service category and a metadata bag. It fetches the details of the first service found and
 * returns the access point of its first binding template. The two lookups differ only in whether
 * the metadata bag is built here from a feature name and bounding box or passed in by the caller.
 */
package cgl.axis.services.uddi_ext_client;

import cgl.axis.services.uddi.uddi_ext_schema.BoundingBox;
import cgl.axis.services.uddi.uddi_ext_schema.BusinessService;
import cgl.axis.services.uddi.uddi_ext_schema.Find_service;
import cgl.axis.services.uddi.uddi_ext_schema.Lease;
import cgl.axis.services.uddi.uddi_ext_schema.MetadataBag;
import cgl.axis.services.uddi.uddi_ext_schema.ServiceAttribute;
import cgl.axis.services.uddi.uddi_ext_schema.ServiceDetail;
import cgl.axis.services.uddi.uddi_ext_schema.Spatial;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedServiceLocator;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub;
import cgl.axis.services.uddi.uddi_schema.AccessPoint;
import cgl.axis.services.uddi.uddi_schema.BindingTemplate;
import cgl.axis.services.uddi.uddi_schema.BindingTemplates;
import cgl.axis.services.uddi.uddi_schema.BusinessList;
import cgl.axis.services.uddi.uddi_schema.CategoryBag;
import cgl.axis.services.uddi.uddi_schema.FindQualifiers;
import cgl.axis.services.uddi.uddi_schema.Find_business;
import cgl.axis.services.uddi.uddi_schema.Get_serviceDetail;
import cgl.axis.services.uddi.uddi_schema.KeyedReference;
import cgl.axis.services.uddi.uddi_schema.Name;
import cgl.axis.services.uddi.uddi_schema.ServiceInfo;
import cgl.axis.services.uddi.uddi_schema.ServiceInfos;
import cgl.axis.services.uddi.uddi_schema.ServiceList;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;

import org.apache.axis.types.URI;

public class ServiceFind {
  /**
   * Exact registry name of the business whose services are searched. It is compared with
   * caseSensitiveMatch, so its letter case must match the saved business.
   */
  public static final String OGC_GIS_BUSINESS_NAME = "Open GIS Services";

  /**
   * Qualifier and operator strings placed into requests as they are; the lookups below send
   * caseSensitiveMatch, orAllKeys, equalTo, text, serviceCategory and WFS.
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
  /**
   * Sent as maxRows on each service query, which caps the returned list at 100 entries; only the
   * first entry is then resolved.
   */
  public static final int RESULTS_MAX_ROWS_LIMIT = 100;
  public static final String WMS_SERVICE_CATEGORY_VALUE = "WMS";
  public static final String WFS_SERVICE_CATEGORY_VALUE = "WFS";
  public static final String WRS_SERVICE_CATEGORY_VALUE = "WRS";
  public static final String WCS_SERVICE_CATEGORY_VALUE = "WCS";

  /**
   * Metadata attribute name under which findGISService matches the feature name.
   */
  public static final String FEATURE_TYPE_PROPERTY_NAME = "feature_type";
  public static final String AUXILIARY_FILE_PROPERTY_NAME = "data_file";
  /**
   * Properties from bootstrap.prop, loaded by the constructor and loaded again by run().
   */
  Properties bootstrap = null;
  /**
   * SOAP stub shared by both lookups. It is set once by the constructor, which throws rather than
   * continue when a ServiceException occurs.
   */
  private UDDI_ExtendedSoapBindingStub binding = null;

  public ServiceFind() {
	bootstrap = BootStrap.load("bootstrap.prop");
	try {
	  UDDI_ExtendedServiceLocator locator = new UDDI_ExtendedServiceLocator();
	  locator.setEndpointAddress("UDDI_Extended",
								 bootstrap.getProperty("UDDI_Extended_WSDL"));
	  System.out.println(bootstrap.getProperty("UDDI_Extended_WSDL"));
	  // The cast relies on the locator returning the generated SOAP binding stub; the endpoint set
	  // just above applies to it.
	  binding = (UDDI_ExtendedSoapBindingStub) locator.getUDDI_Extended();
	}
	catch (ServiceException jre) {
	  if (jre.getLinkedCause() != null)
		jre.getLinkedCause().printStackTrace();
	  // AssertionFailedError is an unchecked Error, so construction fails outright and main never
	  // reaches run().
	  throw new AssertionFailedError(
		  "JAX-RPC ServiceException caught: " + jre);
	}
  }

  /**
   * Returns the access point value of the first matching WFS service. It returns null when no
   * service matches, when the chosen template has no access point, or when a RemoteException
   * occurs. featurename and boundingbox go into a single equalTo text attribute, and the lease is
   * attached to the query; null arguments are placed into the request unchanged.
   */
  public String findGISService(String serviceName, String featurename,
							   BoundingBox boundingbox, Lease service_lease) {
	String wsdl_address = null;
	try {
	  URI businesskey = null;

	  // First find the business using the business name
	  Name[] namearray = new Name[1];
	  Name name = new Name(OGC_GIS_BUSINESS_NAME);
	  namearray[0] = name;

	  FindQualifiers findquals = new FindQualifiers();
	  String findqual = CASE_SENSITIVE_MATCH;
	  String[] findqual_array = new String[1];
	  findqual_array[0] = findqual;
	  findquals.setFindQualifier(findqual_array);
	  Find_business find_business = new Find_business();
	  find_business.setFindQualifiers(findquals);
	  find_business.setName(namearray);

	  // The business is matched by its exact, case-sensitive name, and only the first hit's key is
	  // used.
	  BusinessList found_bd = binding.find_business(find_business);
	  URI[] businesskeyarray = new URI[1];
	  // When no business matches, businesskey stays null and the service query below is sent with
	  // a null business key.
	  if (found_bd.getBusinessInfos() != null &&
		  found_bd.getBusinessInfos().getBusinessInfo() != null &&
		  found_bd.getBusinessInfos().getBusinessInfo().length > 0) {
		businesskey = found_bd.getBusinessInfos().getBusinessInfo()[0].
			getBusinessKey();
		businesskeyarray[0] = found_bd.getBusinessInfos().getBusinessInfo()[0].
			getBusinessKey();
	  }

	  Name[] s_namearray = new Name[1];
	  Name s_name = new Name(serviceName);
	  s_namearray[0] = s_name;

	  // One service attribute: feature_type must equal featurename, compared as text, and the
	  // bounding box is attached to that same attribute.
	  ServiceAttribute[] metadata_array = new ServiceAttribute[1];
	  ServiceAttribute metadata = new ServiceAttribute();
	  metadata = new ServiceAttribute();
	  metadata.setName(FEATURE_TYPE_PROPERTY_NAME);
	  metadata.setValue(featurename);
	  metadata.setValueType(TEXT_VALUE_TYPE);
	  metadata.setFindQualifier(EQUAL_TO);
	  metadata.setBoundingBox(boundingbox);
	  metadata_array[0] = metadata;
	  MetadataBag metadatabag = new MetadataBag();
	  metadatabag.setServiceAttribute(metadata_array);

	  CategoryBag s_categorybag = new CategoryBag();
	  KeyedReference[] s_keyreference_array = new KeyedReference[1];
	  KeyedReference s_keyref1 = new KeyedReference();

	  s_categorybag = new CategoryBag();
	  s_keyreference_array = new KeyedReference[1];
	  s_keyref1 = new KeyedReference();
	  // The category filter is fixed to serviceCategory = WFS, whatever serviceName is.
	  String s_keyname1 = SERVICE_CATEGORY_OPERATOR_NAME;
	  String s_keyvalue1 = WFS_SERVICE_CATEGORY_VALUE;
	  s_keyref1.setKeyName(s_keyname1);
	  s_keyref1.setKeyValue(s_keyvalue1);
	  s_keyreference_array[0] = s_keyref1;
	  s_categorybag.setKeyedReference(s_keyreference_array);

	  FindQualifiers findqualifiers = new FindQualifiers();
	  // orAllKeys ORs the category keys; with the single key sent here it gives the same result as
	  // andAllKeys.
	  String findqualifier = OR_ALL_KEYS;
	  String[] findqualifier_array = new String[1];
	  findqualifier_array[0] = findqualifier;
	  findqualifiers.setFindQualifier(findqualifier_array);
	  Find_service findservice = new Find_service();
	  findservice.setBusinessKey(businesskey);
	  findservice.setMaxRows(RESULTS_MAX_ROWS_LIMIT);
	  findservice.setFindQualifiers(findqualifiers);
	  findservice.setCategoryBag(s_categorybag);
	  findservice.setMetadataBag(metadatabag);
	  findservice.setLease(service_lease);
	  findservice.setName(s_namearray);
	  // The service list comes back in the registry's order, and the first entry is taken as the
	  // answer.
	  ServiceList serviceList = binding.find_service(findservice);
	  ServiceInfos serviceInfos = serviceList.getServiceInfos();
	  URI[] serviceKey_array = new URI[1];
	  if (serviceInfos != null) {
		ServiceInfo[] serviceInfo_array = serviceInfos.getServiceInfo();
		if (serviceInfo_array != null && serviceInfo_array.length > 0) {
		  for (int j = 0; j < serviceInfo_array.length; j++) {
			ServiceInfo info = serviceInfo_array[j];
		  }
		  // Only the first service key is resolved to details, so when several services match the
		  // others are not used.
		  serviceKey_array[0] = serviceInfo_array[0].getServiceKey();
		  Get_serviceDetail b = new Get_serviceDetail();
		  b.setServiceKey(serviceKey_array);
		  ServiceDetail s_detail = binding.get_serviceDetail(b);
		  BusinessService[] bservice_array = s_detail.getBusinessService();
		  BusinessService bservice = bservice_array[0];
		  BindingTemplates templates = bservice.getBindingTemplates();
		  if (templates != null) {
			BindingTemplate[] template_array = templates.getBindingTemplate();
			if (template_array != null) {
			  // Only the first binding template is read, and its access point value becomes the
			  // returned WSDL address.
			  BindingTemplate template = template_array[0];
			  if (template != null) {
				AccessPoint accesspoint = template.getAccessPoint();
				if (accesspoint != null) {
				  wsdl_address = accesspoint.getValue();
				}
			  }
			}
		  }
		}
	  }
	}
	catch(RemoteException ex)
	{
	  // Only RemoteException is handled here; the trace is printed and wsdl_address, still
	  // unassigned, is returned as null.
	  ex.printStackTrace();
	}
	return wsdl_address;
  }

  /**
   * Same lookup as findGISService, except that the caller supplies the whole metadata bag, so it
   * can carry any number of service attributes. Results and null cases match findGISService.
   */
  public String findGISService2(String serviceName, String featurename,
											  MetadataBag metadatabag, Lease service_lease) {
	String wsdl_address=null;
	try {
	  URI businesskey = null;

	  // First find the business using the business name
	  Name[] namearray = new Name[1];
	  Name name = new Name(OGC_GIS_BUSINESS_NAME);
	  namearray[0] = name;

	  FindQualifiers findquals = new FindQualifiers();
	  String findqual = CASE_SENSITIVE_MATCH;
	  String[] findqual_array = new String[1];
	  findqual_array[0] = findqual;
	  findquals.setFindQualifier(findqual_array);
	  Find_business find_business = new Find_business();
	  find_business.setFindQualifiers(findquals);
	  find_business.setName(namearray);

	  BusinessList found_bd = binding.find_business(find_business);
	  URI[] businesskeyarray = new URI[1];
	  if (found_bd.getBusinessInfos() != null &&
		  found_bd.getBusinessInfos().getBusinessInfo() != null &&
		  found_bd.getBusinessInfos().getBusinessInfo().length > 0) {
		businesskey = found_bd.getBusinessInfos().getBusinessInfo()[0].
			getBusinessKey();
		businesskeyarray[0] = found_bd.getBusinessInfos().getBusinessInfo()[0].
			getBusinessKey();
	  }

	  Name[] s_namearray = new Name[1];
	  Name s_name = new Name(serviceName);
	  s_namearray[0] = s_name;

	  CategoryBag s_categorybag = new CategoryBag();
	  KeyedReference[] s_keyreference_array = new KeyedReference[1];
	  KeyedReference s_keyref1 = new KeyedReference();

	  s_categorybag = new CategoryBag();
	  s_keyreference_array = new KeyedReference[1];
	  s_keyref1 = new KeyedReference();
	  String s_keyname1 = SERVICE_CATEGORY_OPERATOR_NAME;
	  String s_keyvalue1 = WFS_SERVICE_CATEGORY_VALUE;
	  s_keyref1.setKeyName(s_keyname1);
	  s_keyref1.setKeyValue(s_keyvalue1);
	  s_keyreference_array[0] = s_keyref1;
	  s_categorybag.setKeyedReference(s_keyreference_array);

	  FindQualifiers findqualifiers = new FindQualifiers();
	  String findqualifier = OR_ALL_KEYS;
	  String[] findqualifier_array = new String[1];
	  findqualifier_array[0] = findqualifier;
	  findqualifiers.setFindQualifier(findqualifier_array);
	  Find_service findservice = new Find_service();
	  findservice.setBusinessKey(businesskey);
	  findservice.setMaxRows(RESULTS_MAX_ROWS_LIMIT);
	  findservice.setFindQualifiers(findqualifiers);
	  findservice.setCategoryBag(s_categorybag);
	  // The caller's bag is sent as it was given, without checks or additions.
	  findservice.setMetadataBag(metadatabag);
	  findservice.setLease(service_lease);
	  findservice.setName(s_namearray);
	  ServiceList serviceList = binding.find_service(findservice);
	  ServiceInfos serviceInfos = serviceList.getServiceInfos();
	  URI[] serviceKey_array = new URI[1];
	  if (serviceInfos != null) {
		ServiceInfo[] serviceInfo_array = serviceInfos.getServiceInfo();
		if (serviceInfo_array != null && serviceInfo_array.length > 0) {
		  for (int j = 0; j < serviceInfo_array.length; j++) {
			ServiceInfo info = serviceInfo_array[j];
		  }
		  serviceKey_array[0] = serviceInfo_array[0].getServiceKey();
		  Get_serviceDetail b = new Get_serviceDetail();
		  b.setServiceKey(serviceKey_array);
		  ServiceDetail s_detail = binding.get_serviceDetail(b);
		  BusinessService[] bservice_array = s_detail.getBusinessService();
		  BusinessService bservice = bservice_array[0];
		  BindingTemplates templates = bservice.getBindingTemplates();
		  if (templates != null) {
			BindingTemplate[] template_array = templates.getBindingTemplate();
			if (template_array != null) {
			  BindingTemplate template = template_array[0];
			  if (template != null) {
				AccessPoint accesspoint = template.getAccessPoint();
				if (accesspoint != null) {
				  wsdl_address = accesspoint.getValue();
				}
			  }
			}
		  }
		}
	  }
	}
	catch(RemoteException ex)
	{
	  ex.printStackTrace();
	}
	return wsdl_address;
  }



  /**
   * The constructor runs first, so a bad endpoint ends the program before run(). run() catches its
   * own Exceptions, so the exit status is 0 even when the lookup fails.
   */
  public static void main(String[] args) {
	ServiceFind app = new ServiceFind();


	app.run();
	System.exit(0);
  }

  public void run() {
	// The binding was already created by the constructor, so this reload does not change its
	// endpoint.
	bootstrap = BootStrap.load("bootstrap.prop");
	try {

	  String servicename= "WFS-LITE";
	  String featurename="LANL DEMO ";
	  BoundingBox bounding_box=new BoundingBox();
	  Spatial spatial=new Spatial();
	  spatial.setMinLat("-120");
	  spatial.setMaxLat("-118");
	  spatial.setMinLon("-124");
	  spatial.setMaxLon("38");
	  bounding_box.setSpatial(spatial);
	  Lease service_lease=new Lease();
	  service_lease.setLeaseExpirationDate("2006-01-20T23:34:45Z");
	  // Only the service name is given; the feature name, bounding box and lease arguments are
	  // null and go into the request as nulls.
	  String wsdl_address=findGISService(servicename,null,null,null);

	  // Prints null when no service was found or the lookup failed.
	  System.out.println("wsdl address = "+wsdl_address);
	}
	catch (Exception e) {
	  e.printStackTrace();
	}
  }
}
