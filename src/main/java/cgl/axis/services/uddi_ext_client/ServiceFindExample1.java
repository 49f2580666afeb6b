/*
 * Searches an extended UDDI registry for WFS services under a named business that also match two
 * metadata conditions, a numeric cpu attribute equal to 1 and a text feature_type attribute equal
 * to rivers, then prints details of the first match. run loads the endpoint from bootstrap.prop,
 * builds an Axis stub, finds the business by case-sensitive name, and passes its key to
 * find_service together with name, category, metadata and lease criteria. The first returned
 * service key goes to get_serviceDetail, and only the first BusinessService in that detail has its
 * attributes, lease and categories printed. Any Exception raised inside the chain is caught and
 * printed, so run returns and main then exits.
 */
package cgl.axis.services.uddi_ext_client;

import cgl.axis.services.uddi.uddi_ext_schema.BusinessService;
import cgl.axis.services.uddi.uddi_ext_schema.Find_service;
import cgl.axis.services.uddi.uddi_ext_schema.Lease;
import cgl.axis.services.uddi.uddi_ext_schema.MetadataBag;
import cgl.axis.services.uddi.uddi_ext_schema.ServiceAttribute;
import cgl.axis.services.uddi.uddi_ext_schema.ServiceDetail;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedServiceLocator;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub;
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

import java.util.Properties;

public class ServiceFindExample1 {
	
	// constants defined

	// Open GIS Business Name
	public final static String OGC_GIS_BUSINESS_NAME = "Open GIS Services";

	// find_service qualifiers
	public final static String EXACT_NAME_MATCH = "exactNameMatch";
	public final static String CASE_SENSITIVE_MATCH = "caseSensitiveMatch";
	public final static String OR_ALL_KEYS = "orAllKeys";
	public final static String AND_ALL_KEYS = "andAllKeys";

	// attribute qualifiers
	public final static String EQUAL_TO = "equalTo";
	public final static String NOT_EQUAL_TO = "notEqualTo";

	// attribute types
	public final static String NUMBER_VALUE_TYPE = "number";
	public final static String TEXT_VALUE_TYPE = "text";
	public final static String XPATH_VALUE_TYPE = "xpath";

	// keyed reference qualifiers
	public final static String SERVICE_CATEGORY_OPERATOR_NAME = "serviceCategory";
	public final static String ATTRIBUTE_CATEGORY_OPERATOR_NAME = "attributeCategory";

	// attribute categories
	public final static String QoS_ATTRIBUTE_CATEGORY_VALUE = "QoS";
	public final static String FUNCTIONAL_ATTRIBUTE_CATEGORY_VALUE = "functional";

	/**
	 * Passed as maxRows, so the registry is asked for at most 100 service entries.
	 */
	public final static int RESULTS_MAX_ROWS_LIMIT = 100;

	// Service Category Contants
	public final static String WMS_SERVICE_CATEGORY_VALUE = "WMS";
	public final static String WFS_SERVICE_CATEGORY_VALUE = "WFS";
	public final static String WRS_SERVICE_CATEGORY_VALUE = "WRS";
	public final static String WCS_SERVICE_CATEGORY_VALUE = "WCS";

	public final static String FEATURE_TYPE_PROPERTY_NAME = "feature_type";
	public final static String AUXILIARY_FILE_PROPERTY_NAME = "data_file";

	/**
	 * Set at the start of run; it must contain UDDI_Extended_WSDL, which becomes the stub's
	 * endpoint address.
	 */
	Properties bootstrap = null;
	
	/**
	 * Runs the search once and then ends the JVM with status 0. An AssertionFailedError from
	 * binding creation is an Error, so run's catch does not stop it and System.exit is never
	 * reached.
	 */
	public static void main(String[] args) {
		ServiceFindExample1 app = new ServiceFindExample1();

		System.out.println("\n*********** Running ServiceFindExample1 ***********");
		app.run();
		System.exit(0);
	}

	public void run() {
		bootstrap = BootStrap.load("bootstrap.prop");

		try {

			UDDI_ExtendedSoapBindingStub binding;

			// Create the binding
			try {
				UDDI_ExtendedServiceLocator locator = new UDDI_ExtendedServiceLocator();
				
				// If the properties file lacks this key, getProperty returns null and null is
				// passed as the endpoint.
				locator.setEndpointAddress("UDDI_Extended",bootstrap.getProperty("UDDI_Extended_WSDL"));
				System.out.println(bootstrap.getProperty("UDDI_Extended_WSDL"));
				binding = (UDDI_ExtendedSoapBindingStub)locator.getUDDI_Extended();
			}
	
			catch (javax.xml.rpc.ServiceException jre)
			{
				// The linked cause is printed first because the rethrown assertion error keeps
				// only the wrapper's string form.
				if(jre.getLinkedCause()!=null)
					jre.getLinkedCause().printStackTrace();
				throw new junit.framework.AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
						
			}

			System.out.println("\nFind "+OGC_GIS_BUSINESS_NAME);
		
			//Find the business
			Name[] namearray = new Name[1];
			org.apache.axis.types.URI businesskey = null;
			Name name  = new Name(ServiceFindExample1.OGC_GIS_BUSINESS_NAME);
			namearray[0] = name;
			
			FindQualifiers findquals = new FindQualifiers();
			// Only case sensitivity is requested; all other name-matching behaviour is left to the
			// registry.
			String findqual = ServiceFindExample1.CASE_SENSITIVE_MATCH;
			String[] findqual_array = new String[1];
			findqual_array[0] = findqual;
			findquals.setFindQualifier(findqual_array);
			
			Find_business find_business = new Find_business();
			find_business.setFindQualifiers(findquals);
			find_business.setName(namearray);

			BusinessList found_bd = null;
			
			found_bd = binding.find_business(find_business);
			
			org.apache.axis.types.URI[] businesskeyarray = new org.apache.axis.types.URI[1];
			
			// With no matching business, businesskey stays null and find_service is still called
			// with it; with several matches, only the first business's key is used.
			if(found_bd.getBusinessInfos() != null)
			{
				if(found_bd.getBusinessInfos().getBusinessInfo() != null)
				{
					int bd_length = found_bd.getBusinessInfos().getBusinessInfo().length;
					businesskey = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();
					businesskeyarray[0] = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();
					System.out.println("Business Name : "+ found_bd.getBusinessInfos().getBusinessInfo()[0].getName(0).getValue());
					System.out.println("Business Key  : "+ found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey());
				}
			}

			System.out.println("\nFinding Service");

			//Find the Web Feature Service which has a cpu attribute value of 1
			Name[] s_namearray = new Name[1];
			Name s_name  = new Name("WFS");
			s_namearray[0] = s_name;

			//Create the metadata bag
			ServiceAttribute[] metadata_array = new ServiceAttribute[2];
			ServiceAttribute metadata = new ServiceAttribute();

			//Create an attribute named CPU with value 1
			metadata = new ServiceAttribute();
			metadata.setName("cpu");
			metadata.setValue("1");
			metadata.setValueType(ServiceFindExample1.NUMBER_VALUE_TYPE);
			metadata.setFindQualifier(ServiceFindExample1.EQUAL_TO);
			metadata_array[0] = metadata;

			//Create a second attribute with feature type value rivers
			metadata = new ServiceAttribute();
			metadata.setName(ServiceFindExample1.FEATURE_TYPE_PROPERTY_NAME);
			metadata.setValue("rivers");
			metadata.setValueType(ServiceFindExample1.TEXT_VALUE_TYPE);
			metadata.setFindQualifier(ServiceFindExample1.EQUAL_TO);
			metadata_array[1] = metadata;

			//Combine the two sets of metadata into the metadata bag

			MetadataBag metadatabag = new MetadataBag();
			metadatabag.setServiceAttribute(metadata_array);

			//Create category
			CategoryBag s_categorybag = new CategoryBag();
			KeyedReference[] s_keyreference_array = new KeyedReference[1];

			//Create the category bag
			KeyedReference s_keyref1 = new KeyedReference();
			s_categorybag = new CategoryBag();
			s_keyreference_array = new KeyedReference[1];
			s_keyref1 = new KeyedReference();
			String s_keyname1 = ServiceFindExample1.SERVICE_CATEGORY_OPERATOR_NAME;
			// With only this one keyed reference, the orAllKeys qualifier below reduces to the
			// single condition serviceCategory = WFS.
			String s_keyvalue1 = ServiceFindExample1.WFS_SERVICE_CATEGORY_VALUE;	
			s_keyref1.setKeyName(s_keyname1);
			s_keyref1.setKeyValue(s_keyvalue1);
			s_keyreference_array[0] = s_keyref1;
			s_categorybag.setKeyedReference(s_keyreference_array);

			//Create lease
			Lease service_lease = new Lease();
			// The lease carries only an expiration date, which is sent with the other search
			// criteria.
			service_lease.setLeaseExpirationDate("2006-01-20T23:34:45Z");
			
			FindQualifiers findqualifiers = new FindQualifiers();
			String findqualifier = ServiceFindExample1.OR_ALL_KEYS;
			String[] findqualifier_array = new String[1];
			findqualifier_array[0] = findqualifier;
			findqualifiers.setFindQualifier(findqualifier_array);

			//Pass the Meta-data to the service find API parameters
			Find_service findservice = new Find_service();
			findservice.setBusinessKey(businesskey);
			findservice.setMaxRows(ServiceFindExample1.RESULTS_MAX_ROWS_LIMIT);
			findservice.setFindQualifiers(findqualifiers);
			findservice.setCategoryBag(s_categorybag);
			// Adds the two attribute criteria to the name, category, lease and row limit already
			// set on the same request.
			findservice.setMetadataBag(metadatabag);
			findservice.setLease(service_lease);
			findservice.setName(s_namearray);
 
			ServiceList serviceList = binding.find_service(findservice);

			//Process the output
			ServiceInfos serviceInfos = serviceList.getServiceInfos();
			org.apache.axis.types.URI[] serviceKey_array = new org.apache.axis.types.URI[1];
			
			if(serviceInfos != null)
			{
				ServiceInfo[] serviceInfo_array = serviceInfos.getServiceInfo();

				if(serviceInfo_array != null)
				{
				
					System.out.println("***** FIND SERVICE RESULTS *****");
					// Every returned entry is printed, but only the first entry's key is passed on
					// to get_serviceDetail.
					for (int j = 0; j < serviceInfo_array.length; j++) 
					{
						ServiceInfo info = serviceInfo_array[j];
							
						System.out.println("service name = " + info.getName(0).getValue());
						System.out.println("service key = " + info.getServiceKey());
					}

					serviceKey_array[0] = serviceInfo_array[0].getServiceKey();
								 
					Get_serviceDetail b = new Get_serviceDetail();
					b.setServiceKey(serviceKey_array);
								 
					ServiceDetail s_detail = binding.get_serviceDetail(b);
					// bservice_array is read at index 0 below; an empty array would throw
					// ArrayIndexOutOfBoundsException, which the outer catch prints before run
					// returns.
					BusinessService[] bservice_array = s_detail.getBusinessService();

					// only the first returned service is shown
					BusinessService bservice = bservice_array[0];
									
					System.out.println("\n*** SERVICE METADATA***");
	
					MetadataBag metadata_bag = bservice.getMetadataBag();
	
					if(metadata_bag != null)
					{
						ServiceAttribute[] metadataarray = metadata_bag.getServiceAttribute();

						if( metadataarray != null)
						{
							for (int j = 0; j < metadataarray.length; j++) 
							{
								// The variable that built the search criteria is reused for each
								// returned attribute; the request has already completed, so the
								// criteria sent are not affected.
								metadata = metadataarray[j];
								System.out.print("metadata ["+j+"]");
								System.out.print(" attribute_name = " + metadata.getName());
								System.out.print(" attribute_value = " + metadata.getValue());
								System.out.println(" ");
							} // end of loop
						} // end of if

						System.out.println("\n*** SERVICE LEASE ***");
						// service_lease, which carried the query's lease, now holds the lease the
						// registry stores for this service.
						service_lease = bservice.getLease();
	
						if(service_lease != null)
						{
							String leaseBeginDate = service_lease.getLeaseStartDate();
							String leaseEndDate = service_lease.getLeaseExpirationDate();
						
							System.out.println("Service leaseBeginDate = " + leaseBeginDate + "\nService leaseEndDate = " + leaseEndDate);
						} // end of if

						System.out.println("\n*** SERVICE CATEGORY ***");
						// The request's category bag variable is reused for the service's stored
						// categories, and each keyed reference in it is printed as a name and
						// value pair.
						s_categorybag = bservice.getCategoryBag();
		
						if(s_categorybag != null)
						{
							KeyedReference[] kr_array = s_categorybag.getKeyedReference();
			
							for(int j=0;j< kr_array.length;j++)
							{
								KeyedReference kr = kr_array[j];
				 
								System.out.println("service category name = " + kr.getKeyName());
								System.out.println("service category value = " + kr.getKeyValue());
							} // end of loop
						} // end of if
					} // end of if
				} // end of if
			} // end of if

		} catch (Exception e) { e.printStackTrace(); } // end of catch block

	} // end of run() method

} // end of class
