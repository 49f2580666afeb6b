package cgl.axis.services.uddi_ext_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cgl.axis.services.uddi.uddi_ext_schema.BoundingBox;
import cgl.axis.services.uddi.uddi_ext_schema.BusinessService;
import cgl.axis.services.uddi.uddi_ext_schema.Find_service;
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
import cgl.axis.services.uddi.uddi_schema.DispositionReport;
import cgl.axis.services.uddi.uddi_schema.Find_business;
import cgl.axis.services.uddi.uddi_schema.FindQualifiers;
import cgl.axis.services.uddi.uddi_schema.Get_serviceDetail;
import cgl.axis.services.uddi.uddi_schema.KeyedReference;
import cgl.axis.services.uddi.uddi_schema.Name;
import cgl.axis.services.uddi.uddi_schema.ServiceInfos;

import org.apache.axis.types.URI;
import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

/** The find_service rules the registry programs rely on, through the registry stub. */
public class RegistryRulesTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    static UDDI_ExtendedSoapBindingStub stub() throws Exception {
        UDDI_ExtendedServiceLocator locator = new UDDI_ExtendedServiceLocator();
        locator.setEndpointAddress("UDDI_Extended", WebAppServer.URL + "/services/UDDI_Extended");
        return (UDDI_ExtendedSoapBindingStub) locator.getUDDI_Extended();
    }

    static ServiceAttribute attribute(String name, String value, String valueType) {
        ServiceAttribute a = new ServiceAttribute();
        a.setName(name);
        a.setValue(value);
        a.setValueType(valueType);
        return a;
    }

    private static CategoryBag categories(String... pairs) {
        KeyedReference[] refs = new KeyedReference[pairs.length / 2];
        for (int i = 0; i < refs.length; i++) {
            refs[i] = new KeyedReference();
            refs[i].setKeyName(pairs[2 * i]);
            refs[i].setKeyValue(pairs[2 * i + 1]);
        }
        CategoryBag bag = new CategoryBag();
        bag.setKeyedReference(refs);
        return bag;
    }

    private static Lease lease(String start, String end) {
        Lease lease = new Lease();
        lease.setLeaseStartDate(start);
        lease.setLeaseExpirationDate(end);
        lease.setIsInfinite(Boolean.FALSE);
        return lease;
    }

    private static BoundingBox box(double minLat, double maxLat, double minLon, double maxLon) {
        Spatial s = new Spatial();
        s.setMinLat("" + minLat);
        s.setMaxLat("" + maxLat);
        s.setMinLon("" + minLon);
        s.setMaxLon("" + maxLon);
        BoundingBox box = new BoundingBox();
        box.setSpatial(s);
        return box;
    }

    /**
     * Publishes a service in the WFS category with a 2005-2006 lease under the first Open GIS Services
     * business, if there is one, as ServicePublishExample does.
     */
    static URI publish(String name, String accessPoint, ServiceAttribute[] attributes) throws Exception {
        BusinessService service = new BusinessService();
        Find_business find = new Find_business();
        find.setName(new Name[] {new Name("Open GIS Services")});
        BusinessInfos businesses = stub().find_business(find).getBusinessInfos();
        if (businesses != null) {
            service.setBusinessKey(businesses.getBusinessInfo(0).getBusinessKey());
        }
        service.setName(new Name[] {new Name(name)});
        BindingTemplate template = new BindingTemplate();
        template.setAccessPoint(new AccessPoint(accessPoint, "http"));
        BindingTemplates templates = new BindingTemplates();
        templates.setBindingTemplate(new BindingTemplate[] {template});
        service.setBindingTemplates(templates);
        service.setCategoryBag(categories("serviceCategory", "WFS", "region", "California"));
        service.setLease(lease("2005-08-20T23:34:45Z", "2006-08-20T23:34:45Z"));
        MetadataBag bag = new MetadataBag();
        bag.setServiceAttribute(attributes);
        service.setMetadataBag(bag);
        Save_service save = new Save_service();
        save.setBusinessService(new BusinessService[] {service});
        return stub().save_service(save).getBusinessService(0).getServiceKey();
    }

    /** How many services named name the find gives. */
    private static int found(String name, String qualifier, CategoryBag categories, Lease lease, ServiceAttribute... attributes)
            throws Exception {
        Find_service find = new Find_service();
        find.setName(new Name[] {new Name(name)});
        if (qualifier != null) {
            FindQualifiers qualifiers = new FindQualifiers();
            qualifiers.setFindQualifier(new String[] {qualifier});
            find.setFindQualifiers(qualifiers);
        }
        find.setCategoryBag(categories);
        find.setLease(lease);
        MetadataBag bag = new MetadataBag();
        bag.setServiceAttribute(attributes);
        find.setMetadataBag(bag);
        ServiceInfos infos = stub().find_service(find).getServiceInfos();
        return infos == null ? 0 : infos.getServiceInfo().length;
    }

    @Test
    public void categoriesMatchAnyWithOrAllKeysAndAllOtherwise() throws Exception {
        publish("RULES-CATEGORY", "http://localhost/a", new ServiceAttribute[0]);
        assertEquals(1, found("RULES-CATEGORY", "orAllKeys", categories("serviceCategory", "WFS", "region", "Texas"), null));
        assertEquals(0, found("RULES-CATEGORY", "andAllKeys", categories("serviceCategory", "WFS", "region", "Texas"), null));
        assertEquals(0, found("RULES-CATEGORY", null, categories("serviceCategory", "WFS", "region", "Texas"), null));
        assertEquals(1, found("RULES-CATEGORY", null, categories("serviceCategory", "WFS", "region", "California"), null));
        assertEquals(0, found("RULES-CATEGORY", "orAllKeys", categories("serviceCategory", "WMS"), null));
    }

    @Test
    public void metadataComparesNumbersTextAndXPath() throws Exception {
        publish("RULES-METADATA", "http://localhost/b", new ServiceAttribute[] {attribute("cpu", "2", "number"),
            attribute("feature_type", "rivers", "text"), attribute("data_file", "<layers><layer>faults</layer></layers>", null)});
        assertEquals(1, found("RULES-METADATA", null, null, null, attribute("cpu", "2.0", "number")));
        assertEquals(0, found("RULES-METADATA", null, null, null, attribute("cpu", "3", "number")));
        ServiceAttribute notThree = attribute("cpu", "3", "number");
        notThree.setFindQualifier("notEqualTo");
        assertEquals(1, found("RULES-METADATA", null, null, null, notThree));
        assertEquals(1, found("RULES-METADATA", null, null, null, attribute("feature_type", "rivers", "text")));
        assertEquals(0, found("RULES-METADATA", null, null, null, attribute("feature_type", "Rivers", "text")));
        assertEquals(1, found("RULES-METADATA", null, null, null, attribute("data_file", "//*[contains(.,'fault')]", "xpath")));
        assertEquals(0, found("RULES-METADATA", null, null, null, attribute("data_file", "//lake", "xpath")));
        // all must hold without orAllKeys, any with it
        assertEquals(0, found("RULES-METADATA", null, null, null, attribute("cpu", "2", "number"), attribute("feature_type", "lakes", "text")));
        assertEquals(1, found("RULES-METADATA", "orAllKeys", null, null, attribute("cpu", "2", "number"), attribute("feature_type", "lakes", "text")));
        // an attribute with neither value nor box sets no constraint
        assertEquals(1, found("RULES-METADATA", null, null, null, attribute("feature_type", null, "text")));
    }

    @Test
    public void boxesMustOverlapAndTheLeaseMustHoldAtTheDateAskedFor() throws Exception {
        ServiceAttribute area = attribute("feature_type", "faults", "text");
        area.setBoundingBox(box(32, 42, -124, -114));
        publish("RULES-AREA", "http://localhost/c", new ServiceAttribute[] {area});
        ServiceAttribute overlapping = attribute("feature_type", null, "text");
        overlapping.setBoundingBox(box(40, 50, -120, -100));
        ServiceAttribute apart = attribute("feature_type", null, "text");
        apart.setBoundingBox(box(45, 50, -120, -100));
        assertEquals(1, found("RULES-AREA", null, null, null, overlapping));
        assertEquals(0, found("RULES-AREA", null, null, null, apart));

        assertEquals(1, found("RULES-AREA", null, null, lease(null, "2006-01-20T23:34:45Z")));
        assertEquals(0, found("RULES-AREA", null, null, lease(null, "2007-01-20T23:34:45Z")));
        assertEquals(0, found("RULES-AREA", null, null, lease(null, "2005-01-20T23:34:45Z")));
    }

    @Test
    public void anUnknownServiceKeyIsADispositionReport() throws Exception {
        Get_serviceDetail get = new Get_serviceDetail();
        get.setServiceKey(new URI[] {new URI("uuid:no-such-service")});
        try {
            stub().get_serviceDetail(get);
            fail();
        } catch (DispositionReport expected) {
            assertEquals("E_invalidKeyPassed", expected.getFaultCode().getLocalPart());
        }
        assertNull(stub().find_business(new Find_business()).getBusinessInfos());
    }
}
