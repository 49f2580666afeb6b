/*
 * Runs a command-line demo against an extended UDDI registry over SOAP. It loads bootstrap
 * properties, builds a registry stub, looks up a business by name with a case-sensitive qualifier,
 * then publishes one WFS service under that business's key and prints what the registry returns.
 * The business key found by the lookup becomes the owner key of the saved service, so the find
 * must run before the save. Exceptions from the registry calls are printed and swallowed, while a
 * locator failure escapes as an AssertionFailedError.
 */
package cgl.axis.services.uddi_ext_client;

import cgl.axis.services.uddi.uddi_ext_schema.BusinessService;
import cgl.axis.services.uddi.uddi_ext_schema.Lease;
import cgl.axis.services.uddi.uddi_ext_schema.MetadataBag;
import cgl.axis.services.uddi.uddi_ext_schema.Save_service;
import cgl.axis.services.uddi.uddi_ext_schema.ServiceAttribute;
import cgl.axis.services.uddi.uddi_ext_schema.ServiceDetail;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedServiceLocator;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub;
import cgl.axis.services.uddi.uddi_schema.AccessPoint;
import cgl.axis.services.uddi.uddi_schema.BindingTemplate;
import cgl.axis.services.uddi.uddi_schema.BindingTemplates;
import cgl.axis.services.uddi.uddi_schema.BusinessList;
import cgl.axis.services.uddi.uddi_schema.CategoryBag;
import cgl.axis.services.uddi.uddi_schema.Description;
import cgl.axis.services.uddi.uddi_schema.FindQualifiers;
import cgl.axis.services.uddi.uddi_schema.Find_business;
import cgl.axis.services.uddi.uddi_schema.KeyedReference;
import cgl.axis.services.uddi.uddi_schema.Name;

import java.util.Properties;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;

/** Place-holder for running UDDI examples.
  */
public class ServicePublishExample {
    /**
     * Business name sent to find_business; with the case-sensitive qualifier below, its letter
     * case matters to the match.
     */
    public static final  String OGC_GIS_BUSINESS_NAME  = "Open GIS Services";
    /**
     * Find-qualifier strings; the request carries them as elements of a string array inside
     * FindQualifiers.
     */
    public static final String EXACT_NAME_MATCH = "exactNameMatch";
    public static final String CASE_SENSITIVE_MATCH = "caseSensitiveMatch";
    public static final String OR_ALL_KEYS = "orAllKeys";
    public static final String AND_ALL_KEYS = "andAllKeys";
    /**
     * Comparison and value-type names; NUMBER_VALUE_TYPE marks the cpu attribute's value as a
     * number rather than text.
     */
    public static final String EQUAL_TO = "equalTo";
    public static final String NOT_EQUAL_TO = "notEqualTo";
    public static final String NUMBER_VALUE_TYPE = "number";
    public static final String TEXT_VALUE_TYPE = "text";
    public static final String XPATH_VALUE_TYPE = "xpath";
    /**
     * Key names for keyed references: serviceCategory classifies the service itself, and
     * attributeCategory classifies one metadata attribute; the values that follow fill these keys.
     */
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
    /**
     * Bootstrap configuration; null until run loads it, and every later getProperty call reads
     * this object.
     */
    Properties prop = null;

    /**
     * Exits with status 0 whenever run returns normally, which includes runs where run printed and
     * swallowed an exception.
     */
    public static void main(String[] args) {
        ServicePublishExample app = new ServicePublishExample();
        System.out.println("\n*********** Running ServicePublishExample ***********");
        app.run();
        System.exit(0);	
    }



    public void run() {
        // Supplies the registry endpoint (UDDI_Extended_WSDL) and the optional WFS access point
        // read further down.
        prop = BootStrap.load("bootstrap.prop");
        try { 
            UDDI_ExtendedSoapBindingStub binding = null;

            try {
                UDDI_ExtendedServiceLocator locator = new UDDI_ExtendedServiceLocator();
                // The configured address is set on the UDDI_Extended port before the stub is
                // requested, so the stub is built against that address.
                locator.setEndpointAddress("UDDI_Extended", prop.getProperty("UDDI_Extended_WSDL"));
                System.out.println(prop.getProperty("UDDI_Extended_WSDL"));

                // The cast to the concrete SOAP stub gives access to find_business and
                // save_service.
                binding = (UDDI_ExtendedSoapBindingStub)locator.getUDDI_Extended();


            }
            catch (ServiceException jre) {
                // The linked cause is printed first because the wrapping exception may not show
                // it.
                if (jre.getLinkedCause() != null)
                    jre.getLinkedCause().printStackTrace();

                // AssertionFailedError is an Error, not an Exception, so it passes the outer catch
                // and ends run.
                throw new AssertionFailedError(
                   "JAX-RPC ServiceException caught: " + jre);
            }

            // This is just a find_business example. Find the business for open GIS services
            System.out.println("\nFind " + OGC_GIS_BUSINESS_NAME);
            // Stays null unless a business is found; it is later copied into the saved service as
            // its business key.
            org.apache.axis.types.URI businesskey = null;
            org.apache.axis.types.URI[] businesskeyarray = null;
            Name[] namearray = new Name[1];
            Name name = new Name(OGC_GIS_BUSINESS_NAME);
            namearray[0] = name;
            // One caseSensitiveMatch qualifier, sent as a one-element string array.
            FindQualifiers findquals = new FindQualifiers();
            String findqual = CASE_SENSITIVE_MATCH;
            String[] findqual_array = new String[1];
            findqual_array[0] = findqual;
            findquals.setFindQualifier(findqual_array);
            Find_business find_business = new Find_business();
            find_business.setFindQualifiers(findquals);
            find_business.setName(namearray);
            // The reply may lack a BusinessInfos element or its BusinessInfo array; both are
            // checked before indexing.
            BusinessList found_bd =  binding.find_business(find_business);
            businesskeyarray = new org.apache.axis.types.URI[1];
            // When nothing matches, this block is skipped and businesskey stays null.
            if (found_bd.getBusinessInfos() != null && found_bd.getBusinessInfos().getBusinessInfo() != null) {
                int bd_length =found_bd.getBusinessInfos().getBusinessInfo().length;
                // Prints the first name of every matching business.
                for (int i=0; i < bd_length; i++) {
                    System.out.println(found_bd.getBusinessInfos().getBusinessInfo()[i].getName(0));
                }



                // Only the first match is used: if two businesses match, both names are printed
                // above, but only the first key is kept.
                businesskey = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();
                businesskeyarray[0] = found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey();
                System.out.println("Business Name : " +
                                    found_bd.getBusinessInfos().getBusinessInfo()[0].getName(0));

                System.out.println("Business Key  : " +
                                    found_bd.getBusinessInfos().getBusinessInfo()[0].getBusinessKey());

            }


            // Publish/save a service. Create a service save object first and then 'save' it.
            System.out.println("\nSave 'WFS'");
            // The WFS_ACCESS_POINT property wins; the built-in default address applies only when
            // that property is absent.
            String service_access_point = prop.getProperty("WFS_ACCESS_POINT", "http://wfs-host.example:7575/wfs-service/services/wfs");
            String service_url_type  = "http";
            String service_description = "A GIS service providing geographic features";
            String service_name = "WFS";
            BindingTemplates bindingtemplates = new BindingTemplates();
            BindingTemplate bindingtemplate = new BindingTemplate();
            BindingTemplate[] axis_bindingtemplate_array = new BindingTemplate[1];
            // The constructor already takes the value and the use type; the two setters that
            // follow store the same values again.
            AccessPoint accesspoint = new AccessPoint(service_access_point, service_url_type);
            accesspoint.setValue(service_access_point);
            accesspoint.setUseType(service_url_type);
            // The binding template carries only the access point and is wrapped in a one-element
            // array inside BindingTemplates.
            bindingtemplate.setAccessPoint(accesspoint);
            axis_bindingtemplate_array[0] = bindingtemplate;
            bindingtemplates.setBindingTemplate(axis_bindingtemplate_array);
            Name[] s_namearray = new Name[1];
            Name s_name = new Name(service_name);
            s_namearray[0] = s_name;
            Description[] service_description_array = new Description[1];
            Description serv_description = new Description(service_description);
            service_description_array[0] = serv_description;
            // Create a metadata bag and service attributes for the service.
            ServiceAttribute[] metadata_array = new ServiceAttribute[1];
            // A single service attribute named cpu with value "1", typed by NUMBER_VALUE_TYPE.
            ServiceAttribute metadata = new ServiceAttribute();
            metadata.setName("cpu");
            metadata.setValue("1");
            metadata.setValueType(NUMBER_VALUE_TYPE);
            // When the metadata has been created (its properties such as name/value set), then it can be
            // assigned to a metadata array that will be assigned to the metadata bag.
            Lease lease = null;
            // The attribute gets its own lease object, separate from the service lease built later
            // with the same dates.
            lease = new Lease();
            // have to setup the lease data
            // Set leases start date
            lease.setLeaseStartDate("2005-08-20T23:34:45Z");
            // Set lease expiration date
            lease.setLeaseExpirationDate("2006-08-20T23:34:45Z");
            // Marks the lease as finite, bounded by the start and expiration strings set above.
            lease.setIsInfinite(false);
            metadata.setLease(lease);
            // Here is where the metatdata bag will get its category bag. Category bags have keyed references
            // that are descriptive of the category operator type (like category bag)
            CategoryBag categorybag = new CategoryBag();
            // The attribute's category bag holds one keyed reference, attributeCategory=QoS,
            // classifying cpu as a QoS attribute.
            KeyedReference[] keyreference_array = new KeyedReference[1];
            KeyedReference keyref1 = new KeyedReference();
            String keyname1 = ATTRIBUTE_CATEGORY_OPERATOR_NAME;
            String keyvalue1 = QoS_ATTRIBUTE_CATEGORY_VALUE;
            keyref1.setKeyName(keyname1);
            keyref1.setKeyValue(keyvalue1);
            keyreference_array[0] = keyref1;
            categorybag.setKeyedReference(keyreference_array);
            // Set the service attribute category (AKA category bag) 
            metadata.setCategoryBag(categorybag);
            metadata_array[0] = metadata;
            // The metadata bag wraps the one-attribute array and is attached to the service
            // through setMetadataBag.
            MetadataBag metadatabag = new MetadataBag();
            metadatabag.setServiceAttribute(metadata_array);
            // A separate category bag for the service itself, serviceCategory=WFS, not to be
            // confused with the attribute's bag.
            CategoryBag s_categorybag = new CategoryBag();
            KeyedReference[] s_keyreference_array = new KeyedReference[1];
            KeyedReference s_keyref1 = new KeyedReference();
            String s_keyname1 = SERVICE_CATEGORY_OPERATOR_NAME;
            String s_keyvalue1 = WFS_SERVICE_CATEGORY_VALUE;
            s_keyref1.setKeyName(s_keyname1);
            s_keyref1.setKeyValue(s_keyvalue1);
            s_keyreference_array[0] = s_keyref1;
            s_categorybag.setKeyedReference(s_keyreference_array);
            Lease service_lease = new Lease();
            service_lease.setLeaseStartDate("2005-08-20T23:34:45Z");
            // Set lease expiration date
            service_lease.setLeaseExpirationDate("2006-08-20T23:34:45Z");
            service_lease.setIsInfinite(false);
            BusinessService[] axis_businessservice_array = new BusinessService[1];
            BusinessService businessservice = new BusinessService();
            // Holds the first matched business key, or null when the lookup found nothing.
            businessservice.setBusinessKey(businesskey);
            businessservice.setName(s_namearray);
            businessservice.setDescription(service_description_array);
            businessservice.setBindingTemplates(bindingtemplates);
            businessservice.setCategoryBag(s_categorybag);
            businessservice.setLease(service_lease);
            businessservice.setMetadataBag(metadatabag);
            axis_businessservice_array[0] = businessservice;

            // The save request carries a one-element service array; the reply lists the services
            // the registry saved.
            Save_service ssbody = new Save_service();
            ssbody.setBusinessService(axis_businessservice_array);
            // The request set no service key, so any key printed below comes from this reply.
            ServiceDetail sdetail = binding.save_service(ssbody);
            // If the save was successful they we can access the BusinessService objects up top. The BusinessService object
            // has the service key.
            BusinessService[] service_array = sdetail.getBusinessService();
            // A single slot, overwritten on each loop pass.
            org.apache.axis.types.URI[] servicekey_array = new org.apache.axis.types.URI[1];
            if (service_array != null) {
                // For each returned service, prints the access point of its first binding
                // template, its first name and its service key.
                int s = service_array.length;
                for (int k=0; k < s;  k++) {
                    BusinessService bservice = service_array[k];
                    BindingTemplates templates = bservice.getBindingTemplates();
                    BindingTemplate[] template_array = templates.getBindingTemplate();
                    // Only the first binding template of each service is read.
                    BindingTemplate template = template_array[0];
                    System.out.println("accesspoint = " + template.getAccessPoint().getValue());
                    // Reads index 0 of the reply rather than k, so with several returned services
                    // this slot always holds the first service's key.
                    servicekey_array[0] = sdetail.getBusinessService(0).getServiceKey();
                    System.out.println("service name = " + bservice.getName(0).getValue());
                    System.out.println("service key = " + bservice.getServiceKey());
                }
            }

        }
        catch(Exception e){
            // After printing the trace, run returns normally.
            e.printStackTrace();
        }



    } // End run
} // End ServicePublishExample class
