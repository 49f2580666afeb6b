/*
 * Queries an extended UDDI registry for a service whose feature_type attribute equals a given text
 * inside a latitude and longitude box, then prints the results. run reads the endpoint from
 * bootstrap and builds a SOAP stub. It finds a business by name to get its key, then sends
 * find_service with that key, a service name, a serviceCategory key and one spatial metadata
 * attribute. It prints every returned service, then fetches and prints the metadata, lease and
 * category of only the first. Each step feeds the next through local variables, so the order of
 * the calls in run matters.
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

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;

import org.apache.axis.types.URI;

/**
 * Example implementation of a sample for finding web services through a given input.
 */
public class ServiceFindExample3 {

    public static final String OGC_GIS_BUSINESS_NAME = "Open GIS Services";

    public static final String EXACT_NAME_MATCH = "exactNameMatch";

    /**
     * Sent as the only qualifier of find_business, so the registry is asked to match the business
     * name with its case intact.
     */
    public static final String CASE_SENSITIVE_MATCH = "caseSensitiveMatch";

    /**
     * The sole request-level qualifier of find_service; under UDDI rules, a match on any one given
     * key is enough.
     */
    public static final String OR_ALL_KEYS = "orAllKeys";

    public static final String AND_ALL_KEYS = "andAllKeys";

    /**
     * Set on the metadata attribute itself, not on the request, to ask for a value equal to the
     * given text.
     */
    public static final String EQUAL_TO = "equalTo";

    public static final String NOT_EQUAL_TO = "notEqualTo";

    public static final String NUMBER_VALUE_TYPE = "number";

    /**
     * Value type of the feature_type criterion, so its value is compared as plain text.
     */
    public static final String TEXT_VALUE_TYPE = "text";

    public static final String XPATH_VALUE_TYPE = "xpath";

    public static final String SERVICE_CATEGORY_OPERATOR_NAME = "serviceCategory";

    public static final String ATTRIBUTE_CATEGORY_OPERATOR_NAME = "attributeCategory";

    public static final String QoS_ATTRIBUTE_CATEGORY_VALUE = "QoS";

    public static final String FUNCTIONAL_ATTRIBUTE_CATEGORY_VALUE = "functional";

    /**
     * Passed to setMaxRows, so the registry returns at most 100 service entries.
     */
    public static final int RESULTS_MAX_ROWS_LIMIT = 100;

    public static final String WMS_SERVICE_CATEGORY_VALUE = "WMS";

    public static final String WFS_SERVICE_CATEGORY_VALUE = "WFS";

    public static final String WRS_SERVICE_CATEGORY_VALUE = "WRS";

    public static final String WCS_SERVICE_CATEGORY_VALUE = "WCS";

    /**
     * Attribute name the spatial criterion in run is written against.
     */
    public static final String FEATURE_TYPE_PROPERTY_NAME = "feature_type";

    public static final String AUXILIARY_FILE_PROPERTY_NAME = "data_file";

    /**
     * Endpoint settings; run reads the UDDI_Extended_WSDL key from it to aim the stub.
     */
    Properties bootstrap = null;

    /**
     * Exits with status 0 once run returns, even when run has printed a stack trace, because run
     * catches every Exception itself.
     */
    public static void main(String[] args) {
        ServiceFindExample3 app = new ServiceFindExample3();
        System.out.println("\n*********** Running ServiceFindExample3 ***********");
        // An AssertionFailedError from the stub setup is an Error, so it escapes run's catch and
        // ends main here, before System.exit.
        app.run();
        System.exit(0);
    }

    /**
     * Performs the three steps in sequence. Any checked or runtime exception after the stub setup
     * lands in the final catch and is printed, so a failed lookup ends the method without
     * propagating.
     */
    public void run() {
        /*Load the properties file*/
        bootstrap = BootStrap.load("bootstrap.prop");

        try {
            /* Step-(1): Create a stub that points to the UDDI endpoint. */
            UDDI_ExtendedServiceLocator service = null;
            UDDI_ExtendedSoapBindingStub binding = null;
            try {
                service = new UDDI_ExtendedServiceLocator();
                // Points the UDDI_Extended port at the address from bootstrap before
                // getUDDI_Extended builds the stub, so every later call goes to that endpoint.
                service.setEndpointAddress("UDDI_Extended",
                        bootstrap.getProperty("UDDI_Extended_WSDL"));
                System.out.println(bootstrap.getProperty("UDDI_Extended_WSDL"));
                // The cast exposes the extended operations find_service and get_serviceDetail used
                // further down.
                binding = (UDDI_ExtendedSoapBindingStub) service.getUDDI_Extended();
            } catch (ServiceException jre) {
                // Prints the linked cause, if any, then converts the failure into an
                // AssertionFailedError.
                if (jre.getLinkedCause() != null)
                    jre.getLinkedCause().printStackTrace();
                throw new AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
            }
            // Step-(2): FIND business
            /* Create find_business object */
            System.out.println("\nFind " + OGC_GIS_BUSINESS_NAME);
//** define uddi specific objects
            URI businesskey = null;
            Name[] namearray = new Name[1];
            Name name = new Name(OGC_GIS_BUSINESS_NAME);
            namearray[0] = name;

            /* Define find qualifiers */
            FindQualifiers findquals = new FindQualifiers();

            //Define find qualifier
            String findqual = CASE_SENSITIVE_MATCH;
            String[] findqual_array = new String[1];
            findqual_array[0] = findqual;
            findquals.setFindQualifier(findqual_array);

            // Storing the values of the find object
            Find_business find_business = new Find_business();
            find_business.setFindQualifiers(findquals);
            find_business.setName(namearray);

//** invoke the FIND BUSINESS soap binding stub
            BusinessList found_bd = binding.find_business(find_business);

//** extract the response from the find business stub
            URI[] businesskeyarray = new URI[1];
            // When either level is null, businesskey stays null and is still passed to
            // find_service below.
            if (found_bd.getBusinessInfos() != null &&
                    found_bd.getBusinessInfos().getBusinessInfo() != null) {
                int bd_length = found_bd.getBusinessInfos().getBusinessInfo().length;

                // Only the first matching business is used, even when bd_length reports several.
                businesskey = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();

                businesskeyarray[0] = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();
                // getName(0) expects at least one name; otherwise the exception reaches the outer
                // catch and the run stops.
                System.out.println("Business Name : " + found_bd.getBusinessInfos().getBusinessInfo()[0].getName(0).getValue());
                System.out.println("Business Key  : " + found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey());

            }

            /* STEP 3 - Find the service by name with given metadata */

            System.out.println("\nFinding Service");
            // Service name sent with the query; it is the same text as the WFS category value used
            // below.
            String s_name = "WFS";
            Name[] s_namearray = new Name[1];
            Name s_name2 = new Name(s_name);
            s_namearray[0] = s_name2;
            ServiceAttribute[] metadata_array = null;
            ServiceAttribute metadata = null;
            String value = null;
            String valueType = null;
            String findQualifier = null;
            BoundingBox bounding_box = null;
            Spatial spatial = null;
            // A single attribute carries every metadata criterion: name, value, value type, its
            // own qualifier and a bounding box.
            metadata_array = new ServiceAttribute[1];
            metadata = new ServiceAttribute();
            metadata = new ServiceAttribute();
            metadata.setName(FEATURE_TYPE_PROPERTY_NAME);

            // With the text value type and the equalTo qualifier below, a service matches on this
            // attribute only when feature_type equals this string.
            value = "boundary_lines";
            metadata.setValue(value);
            valueType = ServiceFindExample3.TEXT_VALUE_TYPE;
            metadata.setValueType(valueType);

            // This qualifier belongs to the attribute and is separate from the orAllKeys qualifier
            // set on the whole request.
            findQualifier = EQUAL_TO;
            metadata.setFindQualifier(findQualifier);

// geospatial bounding box

            bounding_box = new BoundingBox();
            spatial = new Spatial();

            // The box spans latitude 32 to 42 and longitude -124 to -114, ten degrees on each
            // axis. Bounds are strings, and each minimum is below its maximum (-124 < -114).
            spatial.setMinLat("32");
            spatial.setMaxLat("42");
            spatial.setMinLon("-124");
            spatial.setMaxLon("-114");
            bounding_box.setSpatial(spatial);
            // The box is attached to the same attribute, so the spatial limit travels inside the
            // metadata bag rather than as a separate request field.
            metadata.setBoundingBox(bounding_box);
            metadata_array[0] = metadata;

            MetadataBag metadatabag = new MetadataBag();
            metadatabag.setServiceAttribute(metadata_array);

            // Builds a single keyed reference, serviceCategory = WFS. Only the objects from the
            // second round of creation are put into the request.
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

//---- Service_lease
            Lease service_lease = new Lease();
//---- find service object
            Find_service findservice = new Find_service();
//----- find qualifier
            FindQualifiers findqualifiers = new FindQualifiers();
            // With orAllKeys, a service can match on any one key rather than all of them.
            String findqualifier = OR_ALL_KEYS;
            String[] findqualifier_array = new String[1];
            findqualifier_array[0] = findqualifier;
            findqualifiers.setFindQualifier(findqualifier_array);

// SET hidden UDDI query parameters
            service_lease.setLeaseExpirationDate("2006-01-20T23:34:45Z");

//            SET public UDDI query parameters
            findservice.setBusinessKey(businesskey);
            findservice.setMaxRows(RESULTS_MAX_ROWS_LIMIT);
            findservice.setFindQualifiers(findqualifiers);
            findservice.setCategoryBag(s_categorybag);
            findservice.setMetadataBag(metadatabag);
            // The lease carries only the expiration date set above; no start date is given.
            findservice.setLease(service_lease);
            findservice.setName(s_namearray);
/* extract Response from FIND SERVICE */
            ServiceList serviceList = binding.find_service(findservice);

            // The response may have no ServiceInfos or a null array. The nested checks then skip
            // both the printing and the detail lookup.
            ServiceInfos serviceInfos = serviceList.getServiceInfos();
            ServiceInfo[] serviceInfo_array = null;
            ServiceInfo serviceInfo = null;
            URI[] serviceKey_array = new URI[1];
            if (serviceInfos != null) {
                serviceInfo_array = serviceInfos.getServiceInfo();

                if (serviceInfo_array != null) {
                    System.out.println("***** FIND SERVICE RESULTS *****");
                    // Prints every returned service; getName(0) needs at least one name per entry.
                    for (int j = 0; j < serviceInfo_array.length; j++) {
                        serviceInfo = serviceInfo_array[j];
                        System.out.println("service name = " + serviceInfo.getName(0).getValue());
                        System.out.println("service key = " + serviceInfo.getServiceKey());
                    }

                    // Only the first service's detail is fetched. An empty but non-null array
                    // throws at index 0, and the outer catch prints it.
                    serviceKey_array[0] = serviceInfo_array[0].getServiceKey();

                    Get_serviceDetail b = new Get_serviceDetail();
                    b.setServiceKey(serviceKey_array);
                    ServiceDetail s_detail = binding.get_serviceDetail(b);
                    BusinessService[] bservice_array = s_detail.getBusinessService();
                    // Likewise, only the first BusinessService of the detail is read.
                    BusinessService bservice = bservice_array[0];
//                    print SERVICE METADATA
                    System.out.println("\n*** SERVICE METADATA***");

                    MetadataBag metadata_bag = bservice.getMetadataBag();

                    // The lease and category output below sits inside this check too, so a service
                    // with no metadata bag prints only the metadata header.
                    if (metadata_bag != null) {
                        ServiceAttribute[] metadataarray = metadata_bag.getServiceAttribute();

                        if (metadataarray != null) {
                            for (int j = 0; j < metadataarray.length; j++) {
                                metadata = metadataarray[j];
                                System.out.print("metadata [" + j + "]");
                                System.out.print(" attribute_name = " + metadata.getName());
                                System.out.print(" attribute_value = " + metadata.getValue());
                                System.out.println(" ");
                            }
                        }

//                    print Service LEASE
                        System.out.println("\n*** SERVICE LEASE ***");
                        String leaseBeginDate = null;
                        String leaseEndDate = null;
                        // service_lease now holds the lease the registry returns, replacing the
                        // one built for the request.
                        service_lease = bservice.getLease();

                        if (service_lease != null) {
                            leaseBeginDate = service_lease.getLeaseStartDate();
                            leaseEndDate = service_lease.getLeaseExpirationDate();
                            System.out.println("Service leaseBeginDate = " + leaseBeginDate +
                                    "\nService leaseEndDate = " + leaseEndDate);

                        }

//                    print SERIVCE CATEGORY
                        System.out.println("\n*** SERVICE CATEGORY ***");

                        // s_categorybag is reused the same way to hold the returned category bag.
                        s_categorybag = bservice.getCategoryBag();

                        if (s_categorybag != null) {
                            KeyedReference[] kr_array = s_categorybag.getKeyedReference();
                            KeyedReference kr = null;

                            // If the bag holds no reference array, this loop throws and the outer
                            // catch prints the exception.
                            for (int j = 0; j < kr_array.length; j++) {
                                kr = kr_array[j];
                                System.out.println("service category name = " +
                                        kr.getKeyName());

                                System.out.println("service category value = " +
                                        kr.getKeyValue());

                            }
                        }

                    } // metadata_bag != null
                }
            }
/* end of finding service */
        } catch (Exception e) {
            // Prints and absorbs the failure, so run returns normally and main still exits with
            // status 0.
            e.printStackTrace();
        }
    }
}
