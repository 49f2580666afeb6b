/*
 * Runs the registry client programs from the run folder with Program.run, against the extended
 * UDDI service of the web application, and checks what they print. Most tests first run
 * BusinessPublishExample and ServicePublishExample so that the business and its WFS service exist.
 * The publish helper then saves further services directly through the SOAP stub with chosen
 * metadata, so that a find program that matched nothing before now has something to match. A new
 * stub is made for each call and pointed at the server's UDDI_Extended endpoint.
 */
package cgl.axis.services.uddi_ext_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cgl.axis.services.uddi.uddi_ext_schema.BoundingBox;
import cgl.axis.services.uddi.uddi_ext_schema.BusinessService;
import cgl.axis.services.uddi.uddi_ext_schema.Lease;
import cgl.axis.services.uddi.uddi_ext_schema.MetadataBag;
import cgl.axis.services.uddi.uddi_ext_schema.Save_service;
import cgl.axis.services.uddi.uddi_ext_schema.ServiceAttribute;
import cgl.axis.services.uddi.uddi_ext_schema.Spatial;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedServiceLocator;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub;
import cgl.axis.services.uddi.uddi_schema.AccessPoint;
import cgl.axis.services.uddi.uddi_schema.BindingTemplate;
import cgl.axis.services.uddi.uddi_schema.BindingTemplates;
import cgl.axis.services.uddi.uddi_schema.BusinessInfos;
import cgl.axis.services.uddi.uddi_schema.CategoryBag;
import cgl.axis.services.uddi.uddi_schema.Find_business;
import cgl.axis.services.uddi.uddi_schema.KeyedReference;
import cgl.axis.services.uddi.uddi_schema.Name;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;

import support.Program;
import support.WebAppServer;

/** The registry client programs, run from run/ against the registry of the web application. */
public class RegistryProgramsTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    /**
     * The working folder for every program run.
     */
    private static final File RUN = new File("run");

    private static String run(Class program) throws Exception {
        return Program.run(RUN, program);
    }

    /**
     * The endpoint is set explicitly so the stub calls the UDDI_Extended service of the server the
     * rule started.
     */
    private static UDDI_ExtendedSoapBindingStub stub() throws Exception {
        UDDI_ExtendedServiceLocator locator = new UDDI_ExtendedServiceLocator();
        locator.setEndpointAddress("UDDI_Extended", WebAppServer.URL + "/services/UDDI_Extended");
        return (UDDI_ExtendedSoapBindingStub) locator.getUDDI_Extended();
    }

    /**
     * valueType is passed on as given, including the null the data_file attribute uses.
     */
    private static ServiceAttribute attribute(String name, String value, String valueType) {
        ServiceAttribute a = new ServiceAttribute();
        a.setName(name);
        a.setValue(value);
        a.setValueType(valueType);
        return a;
    }

    /**
     * A category reference sets only a key name and a key value.
     */
    private static KeyedReference category(String name, String value) {
        KeyedReference ref = new KeyedReference();
        ref.setKeyName(name);
        ref.setKeyValue(value);
        return ref;
    }

    /**
     * Publishes a service in the WFS category with a 2005-2006 lease under the first Open GIS Services
     * business, as ServicePublishExample does.
     */
    private static void publish(String name, String accessPoint, ServiceAttribute[] attributes) throws Exception {
        // The business key comes from the first business found under the name Open GIS Services,
        // so that business must already exist, as BusinessPublishExample leaves it.
        BusinessService service = new BusinessService();
        Find_business find = new Find_business();
        find.setName(new Name[] {new Name("Open GIS Services")});
        BusinessInfos businesses = stub().find_business(find).getBusinessInfos();
        service.setBusinessKey(businesses.getBusinessInfo(0).getBusinessKey());
        service.setName(new Name[] {new Name(name)});
        BindingTemplate template = new BindingTemplate();
        // This access point is the address the find programs print back.
        template.setAccessPoint(new AccessPoint(accessPoint, "http"));
        BindingTemplates templates = new BindingTemplates();
        templates.setBindingTemplate(new BindingTemplate[] {template});
        service.setBindingTemplates(templates);
        CategoryBag categories = new CategoryBag();
        categories.setKeyedReference(new KeyedReference[] {category("serviceCategory", "WFS"), category("region", "California")});
        service.setCategoryBag(categories);
        Lease lease = new Lease();
        lease.setLeaseStartDate("2005-08-20T23:34:45Z");
        lease.setLeaseExpirationDate("2006-08-20T23:34:45Z");
        // The lease is marked finite, and ServiceFindExample0 prints its expiration date back.
        lease.setIsInfinite(Boolean.FALSE);
        service.setLease(lease);
        MetadataBag bag = new MetadataBag();
        bag.setServiceAttribute(attributes);
        service.setMetadataBag(bag);
        Save_service save = new Save_service();
        save.setBusinessService(new BusinessService[] {service});
        stub().save_service(save);
    }

    @Test
    public void businessPublishExampleSavesAndFindsTheBusiness() throws Exception {
        String out = run(BusinessPublishExample.class);
        // The saved key is matched as uuid: followed by non-whitespace characters; only its
        // presence is checked.
        Matcher saved = Pattern.compile("saved b_key = (uuid:\\S+)").matcher(out);
        assertTrue(out, saved.find());
        assertTrue(out, out.contains("returned b_key = uuid:"));
    }

    @Test
    public void servicePublishExamplePublishesTheWfsUnderTheBusiness() throws Exception {
        // The business is published first because ServicePublishExample places its service under
        // that business.
        run(BusinessPublishExample.class);
        String out = run(ServicePublishExample.class);
        assertTrue(out, out.contains("Business Name : Open GIS Services"));
        assertTrue(out, out.contains("accesspoint = http://localhost:8080/wms/services/wfs"));
        assertTrue(out, out.contains("service name = WFS"));
        assertTrue(out, out.matches("(?s).*service key = uuid:\\S+.*"));
    }

    @Test
    public void serviceFindReturnsTheAccessPointOfTheServiceAskedFor() throws Exception {
        run(BusinessPublishExample.class);
        run(ServicePublishExample.class);
        // Before WFS-LITE exists, ServiceFind prints a null address, and once it is published it
        // prints the WFS-LITE access point, so the service ServiceFind asks for is the one named
        // WFS-LITE.
        assertTrue(run(ServiceFind.class).contains("wsdl address = null"));

        publish("WFS-LITE", "http://localhost:8080/wms/services/wfsl", new ServiceAttribute[0]);
        assertTrue(run(ServiceFind.class).contains("wsdl address = http://localhost:8080/wms/services/wfsl"));
    }

    @Test
    public void serviceFindExamplesFindByCategoryMetadataBoxAndLease() throws Exception {
        run(BusinessPublishExample.class);
        run(ServicePublishExample.class);
        // ServiceFindExample0 must list the published WFS together with its cpu metadata, lease
        // end and category.
        String out0 = run(ServiceFindExample0.class);
        assertTrue(out0, out0.contains("service name = WFS"));
        assertTrue(out0, out0.contains("metadata [0] attribute_name = cpu attribute_value = 1"));
        assertTrue(out0, out0.contains("Service leaseEndDate = 2006-08-20T23:34:45Z"));
        assertTrue(out0, out0.contains("service category value = WFS"));
        // cpu = 1 matches and orAllKeys lets the missing feature_type go
        assertTrue(run(ServiceFindExample1.class).contains("***** FIND SERVICE RESULTS *****"));
        // nothing published yet carries a data file or a boundary-lines box
        assertEquals(-1, run(ServiceFindExample2.class).indexOf("FIND SERVICE RESULTS"));
        assertEquals(-1, run(ServiceFindExample3.class).indexOf("FIND SERVICE RESULTS"));

        // A WFS service carrying a data_file attribute is saved, after which ServiceFindExample2
        // must report that attribute.
        publish("WFS", "http://localhost:8080/wms/services/wfs", new ServiceAttribute[] {
            attribute("data_file", "<layers><layer>faults</layer><layer>rivers</layer></layers>", null)});
        String out2 = run(ServiceFindExample2.class);
        assertTrue(out2, out2.contains("attribute_name = data_file"));

        // This feature_type attribute carries a bounding box, and ServiceFindExample3 must then
        // match it by both its value and its box.
        ServiceAttribute lines = attribute("feature_type", "boundary_lines", "text");
        BoundingBox box = new BoundingBox();
        Spatial spatial = new Spatial();
        // a box in California, which the example's box covers
        spatial.setMinLat("34");
        spatial.setMaxLat("36");
        spatial.setMinLon("-120");
        spatial.setMaxLon("-118");
        box.setSpatial(spatial);
        lines.setBoundingBox(box);
        publish("WFS", "http://localhost:8080/wms/services/wfs", new ServiceAttribute[] {lines});
        String out3 = run(ServiceFindExample3.class);
        assertTrue(out3, out3.contains("attribute_name = feature_type attribute_value = boundary_lines"));
    }
}
