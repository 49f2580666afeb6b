/*
 * Looks up a registered GIS service in an extended UDDI registry over SOAP and returns the address
 * held in its first binding template's access point. The constructor binds a stub to
 * StartUp.UDDIADDRESS. Both lookup methods share that stub and make the same three calls in order:
 * find_business for the business named by OGC_GIS_BUSINESS_NAME, then find_service scoped to that
 * business key and to the WFS service category, then get_serviceDetail on the first matching
 * service key. The two lookups differ only in where the service metadata comes from, and
 * getWFSaddress and main are thin callers of the first one.
 */
package cgl.ogc.wms.services;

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
     * Exact business name searched for with case-sensitive matching; the service lookup is scoped
     * to the first business returned under it.
     */
    public static final String OGC_GIS_BUSINESS_NAME = "Open GIS Services";
    /**
     * Find qualifier strings sent in FindQualifiers; the lookups use CASE_SENSITIVE_MATCH for the
     * business search and OR_ALL_KEYS for the service search.
     */
    public static final String EXACT_NAME_MATCH = "exactNameMatch";
    public static final String CASE_SENSITIVE_MATCH = "caseSensitiveMatch";
    public static final String  OR_ALL_KEYS = "orAllKeys";
    public static final String  AND_ALL_KEYS = "andAllKeys";
    /**
     * Comparison qualifiers for a single service attribute; findGISService applies EQUAL_TO to the
     * feature type.
     */
    public static final String  EQUAL_TO = "equalTo";
    public static final String  NOT_EQUAL_TO = "notEqualTo";
    /**
     * Value type tags for a service attribute; the feature type is sent as TEXT_VALUE_TYPE.
     */
    public static final String  NUMBER_VALUE_TYPE =  "number";
    public static final String TEXT_VALUE_TYPE = "text";
    public static final String XPATH_VALUE_TYPE = "xpath";
    /**
     * Keyed reference name for the service category; the lookups pair it with
     * WFS_SERVICE_CATEGORY_VALUE whatever service name is asked for.
     */
    public static final String SERVICE_CATEGORY_OPERATOR_NAME = "serviceCategory";
    public static final String ATTRIBUTE_CATEGORY_OPERATOR_NAME = "attributeCategory";
    public static final String QoS_ATTRIBUTE_CATEGORY_VALUE = "QoS";
    public static final String FUNCTIONAL_ATTRIBUTE_CATEGORY_VALUE = "functional";
    /**
     * Sent as maxRows with every find_service request.
     */
    public static final int RESULTS_MAX_ROWS_LIMIT = 100;
    public static final String WMS_SERVICE_CATEGORY_VALUE = "WMS";
    public static final String WFS_SERVICE_CATEGORY_VALUE = "WFS";
    public static final String WRS_SERVICE_CATEGORY_VALUE = "WRS";
    public static final String WCS_SERVICE_CATEGORY_VALUE = "WCS";
    /**
     * Attribute name under which the requested feature name is matched.
     */
    public static final String FEATURE_TYPE_PROPERTY_NAME = "feature_type";
    public static final String AUXILIARY_FILE_PROPERTY_NAME = "data_file";


    Properties bootstrap = null;
    /**
     * Created in the constructor and used for every registry call. The constructor does not return
     * normally after a ServiceException, so a built instance never skips this assignment.
     */
    private UDDI_ExtendedSoapBindingStub binding;

    /** Construct a new service catalog client.
     */
    public ServiceFind() {
        try {
            // Create and set up the API to the UDDI server, using the
            // configured UDDI endpoint address.

            UDDI_ExtendedServiceLocator locator = new UDDI_ExtendedServiceLocator();
            // The endpoint comes from the static StartUp.UDDIADDRESS, so StartUp.init must have
            // loaded the properties before any ServiceFind is built.
            locator.setEndpointAddress("UDDI_Extended", StartUp.UDDIADDRESS);

            binding = (UDDI_ExtendedSoapBindingStub) locator.getUDDI_Extended();
        } catch (ServiceException jre) {
            // The linked cause's stack trace is printed before the failure is rethrown as an
            // unchecked AssertionFailedError, so callers see no checked exception from the
            // constructor.
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
    }

    /**
     * Returns the access point value of the first binding template of the first matching service.
     * The result is null when the registry returns no service, no templates or no access point, or
     * when a call fails with a RemoteException. The service query combines the given name, a
     * feature_type attribute equal to featurename as text with the given bounding box attached,
     * the WFS category and the lease. A null featurename or boundingbox is placed in the attribute
     * as it is.
     */
    public String findGISService(String serviceName, String featurename,BoundingBox boundingbox, Lease service_lease){
        String wsdl_address = null;
        try{
            URI businesskey = null;
            Name[] namearray = new Name[1];
            Name name = new Name(OGC_GIS_BUSINESS_NAME);
            namearray[0] = name;


            /*qualifiers*/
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
            // Only the first business found under the name is used; if none comes back, the key
            // stays null and the service search is sent with a null business key.
            if((found_bd.getBusinessInfos() != null)&&(found_bd.getBusinessInfos().getBusinessInfo() != null)){
                businesskey = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();

                businesskeyarray[0] = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();
            }



            Name[] s_namearray = new Name[1];
            Name s_name = new Name(serviceName);
            s_namearray[0] = s_name;

            // The feature name and bounding box travel together in one ServiceAttribute inside the
            // metadata bag.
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
            String s_keyname1 = SERVICE_CATEGORY_OPERATOR_NAME;
            // The category value is fixed to WFS in this method regardless of the serviceName
            // argument.
            String s_keyvalue1 = WFS_SERVICE_CATEGORY_VALUE;
            s_keyref1.setKeyName(s_keyname1);
            s_keyref1.setKeyValue(s_keyvalue1);
            s_keyreference_array[0] = s_keyref1;
            s_categorybag.setKeyedReference(s_keyreference_array);

            FindQualifiers findqualifiers = new FindQualifiers();
            // With a single keyed reference in the category bag, OR-ing all keys has the same
            // effect as matching that one key.
            String findqualifier = OR_ALL_KEYS;
            String[] findqualifier_array = new String[1];
            findqualifier_array[0] = findqualifier;
            findqualifiers.setFindQualifier(findqualifier_array);


            Find_service findservice = new Find_service();
            findservice.setBusinessKey( businesskey);
            findservice.setMaxRows(RESULTS_MAX_ROWS_LIMIT);
            findservice.setFindQualifiers(findqualifiers);
            findservice.setCategoryBag(s_categorybag);
            findservice.setMetadataBag(metadatabag);
            findservice.setLease(service_lease);
            findservice.setName(s_namearray);
            ServiceList serviceList = binding.find_service(findservice);
            // A missing ServiceInfos or a missing info array leaves the result null, and the
            // detail call is not made.
            ServiceInfos serviceInfos = serviceList.getServiceInfos();
            URI[] serviceKey_array = new URI[1];
            if (serviceInfos != null) {
                ServiceInfo [] serviceInfo_array= serviceInfos.getServiceInfo();
                if(serviceInfo_array !=null){
                    for (int j = 0; j < serviceInfo_array.length; j++) {
                        ServiceInfo info = serviceInfo_array[j];
                    }
                    // Only the first matching service is resolved, even when the list holds
                    // several; its key is the single entry of the detail request.
                    serviceKey_array[0] =  serviceInfo_array[0].getServiceKey();
                    Get_serviceDetail b = new Get_serviceDetail();
                    b.setServiceKey(serviceKey_array);
                    // The detail call is needed because the summary records from find_service
                    // carry no binding templates, and the templates hold the network address.
                    ServiceDetail s_detail= binding.get_serviceDetail(b);
                    BusinessService [] bservice_array= s_detail.getBusinessService();
                    BusinessService bservice = bservice_array[0];
                    BindingTemplates templates = bservice.getBindingTemplates();
                    if(templates !=null){
                        BindingTemplate [] template_array= templates.getBindingTemplate();
                        if(template_array!=null){
                            BindingTemplate template = template_array[0];
                            if(template != null){
                                AccessPoint accesspoint = template.getAccessPoint();
                                if(accesspoint!=null){
                                    // The first template's access point value becomes the result;
                                    // later templates are not consulted.
                                    wsdl_address = accesspoint.getValue();
                                }
                            }
                        }
                    }
                }
            }

        }catch(RemoteException ex){
            // Registry failures are printed and turned into a null result; other unchecked
            // exceptions propagate to the caller.
            ex.printStackTrace();
        }
        return wsdl_address;
    }

    /**
     * Performs the same three-call lookup as findGISService, except that the caller supplies the
     * whole metadata bag, which goes into the service query as it is.
     */
    public String findGISService2(String serviceName, String featurename,MetadataBag metadatabag, Lease service_lease){
        String wsdl_address = null;
        try{
            URI businesskey = null;
            Name[] namearray = new Name[1];
            Name name = new Name(OGC_GIS_BUSINESS_NAME);
            namearray[0] = name;


            /*qualifiers*/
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
            if((found_bd.getBusinessInfos() != null)&&(found_bd.getBusinessInfos().getBusinessInfo() != null)){
                businesskey = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();

                businesskeyarray[0] = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();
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
            findservice.setBusinessKey( businesskey);
            findservice.setMaxRows(RESULTS_MAX_ROWS_LIMIT);
            findservice.setFindQualifiers(findqualifiers);
            findservice.setCategoryBag(s_categorybag);
            // The caller's bag takes the place of the single feature_type attribute that
            // findGISService builds, so any attributes, qualifiers and boxes in it are sent as the
            // caller set them.
            findservice.setMetadataBag(metadatabag);
            findservice.setLease(service_lease);
            findservice.setName(s_namearray);
            ServiceList serviceList = binding.find_service(findservice);
            ServiceInfos serviceInfos = serviceList.getServiceInfos();
            URI[] serviceKey_array = new URI[1];
            if (serviceInfos != null) {
                ServiceInfo [] serviceInfo_array= serviceInfos.getServiceInfo();
                if(serviceInfo_array !=null){
                    for (int j = 0; j < serviceInfo_array.length; j++) {
                        ServiceInfo info = serviceInfo_array[j];
                    }
                    serviceKey_array[0] =  serviceInfo_array[0].getServiceKey();
                    Get_serviceDetail b = new Get_serviceDetail();
                    b.setServiceKey(serviceKey_array);
                    ServiceDetail s_detail= binding.get_serviceDetail(b);
                    BusinessService [] bservice_array= s_detail.getBusinessService();
                    BusinessService bservice = bservice_array[0];
                    BindingTemplates templates = bservice.getBindingTemplates();
                    if(templates !=null){
                        BindingTemplate [] template_array= templates.getBindingTemplate();
                        if(template_array!=null){
                            BindingTemplate template = template_array[0];
                            if(template != null){
                                AccessPoint accesspoint = template.getAccessPoint();
                                if(accesspoint!=null){
                                    wsdl_address = accesspoint.getValue();
                                }
                            }
                        }
                    }
                }
            }

        }catch(RemoteException ex){
            ex.printStackTrace();
        }
        return wsdl_address;
    }
    /**
     * Prints the address found for a service named "WFS", or null.
     */
    public static void main(String[] args) {
        ServiceFind app = new ServiceFind();
        System.out.println("=== " + app.getWFSaddress("WFS"));
    }


    /**
     * Looks up a service by name through findGISService with no feature, box or lease. It returns
     * null when nothing is found or when any exception is thrown.
     */
    public String getWFSaddress(String servicename){
        try{
            String featurename = "LANL DEMO ";
            // create the bounding box
            BoundingBox bounding_box = new BoundingBox();
            Spatial spatial = new Spatial();
            spatial.setMinLat("-120");
            spatial.setMaxLat("-118");
            spatial.setMinLon("-124");
            spatial.setMaxLon("38");
            bounding_box.setSpatial(spatial);
            Lease service_lease = new Lease();
            service_lease.setLeaseExpirationDate("2006-01-20T23:34:45Z");

            // Passing null for the feature name and bounding box still adds a feature_type
            // attribute to the query, with a null value and no box.
            String wsdl_address = findGISService(servicename, null, null, null);
            System.out.println("wsdl address = " + wsdl_address);
            return wsdl_address;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
