/*
 * Stand-in for the extended UDDI registry server, which cannot be had here. It keeps businesses and
 * services in memory and answers save_business, find_business, save_service, find_service and
 * get_serviceDetail by the rules of the registry; the other operations answer E_unsupported.
 * Deployed as the Axis service UDDI_Extended (server-config.wsdd).
 */
package cgl.axis.services.uddi.uddi_extended;

import cgl.axis.services.uddi.uddi_ext_schema.*;
import cgl.axis.services.uddi.uddi_extended.stubs.UDDI_Extended;
import cgl.axis.services.uddi.uddi_schema.*;

import java.io.StringReader;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.axis.types.URI;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UDDI_ExtendedSoapBindingImpl implements UDDI_Extended {

    private final List businesses = new ArrayList();
    private final List services = new ArrayList();

    public synchronized BusinessDetail save_business(Save_business parameters) throws DispositionReport {
        BusinessEntity[] entities = parameters.getBusinessEntity();
        for (int i = 0; i < entities.length; i++) {
            // Each business gets a fresh key and is added as a new entry, even when it arrives
            // with a key. A UDDI registry instead replaces the stored business whose key is
            // passed, so saving the same business twice leaves two entries here where a registry
            // keeps one.
            entities[i].setBusinessKey(newKey());
            businesses.add(entities[i]);
        }
        BusinessDetail detail = new BusinessDetail();
        detail.setBusinessEntity(entities);
        return detail;
    }

    public synchronized BusinessList find_business(Find_business parameters) throws DispositionReport {
        boolean exact = hasQualifier(parameters.getFindQualifiers(), "caseSensitiveMatch");
        List found = new ArrayList();
        for (int i = 0; i < businesses.size(); i++) {
            BusinessEntity b = (BusinessEntity) businesses.get(i);
            if (namesMatch(b.getName(), parameters.getName(), exact)) {
                BusinessInfo info = new BusinessInfo();
                info.setBusinessKey(b.getBusinessKey());
                info.setName(b.getName());
                found.add(info);
            }
        }
        BusinessList list = new BusinessList();
        if (!found.isEmpty()) {
            BusinessInfos infos = new BusinessInfos();
            infos.setBusinessInfo((BusinessInfo[]) found.toArray(new BusinessInfo[found.size()]));
            list.setBusinessInfos(infos);
        }
        return list;
    }

    public synchronized ServiceDetail save_service(Save_service parameters) throws DispositionReport {
        BusinessService[] saved = parameters.getBusinessService();
        for (int i = 0; i < saved.length; i++) {
            BusinessService s = saved[i];
            // Each service is given a fresh key and added as a new entry, even when it carries a
            // key. A UDDI registry updates the service with the given key instead, so repeated
            // saves pile up here and all of them show in find_service.
            s.setServiceKey(newKey());
            s.setDescription((Description[]) withoutNulls(s.getDescription(), new Description[0]));
            if (s.getCategoryBag() != null && s.getCategoryBag().getKeyedReference() == null) {
                s.setCategoryBag(null);
            }
            services.add(s);
        }
        ServiceDetail detail = new ServiceDetail();
        detail.setBusinessService(saved);
        return detail;
    }

    public synchronized ServiceList find_service(Find_service parameters) throws DispositionReport {
        boolean any = hasQualifier(parameters.getFindQualifiers(), "orAllKeys");
        int maxRows = parameters.getMaxRows() == null ? Integer.MAX_VALUE : parameters.getMaxRows().intValue();
        List found = new ArrayList();
        for (int i = 0; i < services.size() && found.size() < maxRows; i++) {
            BusinessService s = (BusinessService) services.get(i);
            if ((parameters.getBusinessKey() == null || parameters.getBusinessKey().equals(s.getBusinessKey()))
                    && namesMatch(s.getName(), parameters.getName(), false)
                    && categoriesMatch(s.getCategoryBag(), parameters.getCategoryBag(), any)
                    && metadataMatches(s.getMetadataBag(), parameters.getMetadataBag(), any)
                    && leaseCovers(s.getLease(), parameters.getLease())) {
                ServiceInfo info = new ServiceInfo();
                info.setServiceKey(s.getServiceKey());
                info.setName(s.getName());
                found.add(info);
            }
        }
        ServiceList list = new ServiceList();
        if (!found.isEmpty()) {
            ServiceInfos infos = new ServiceInfos();
            infos.setServiceInfo((ServiceInfo[]) found.toArray(new ServiceInfo[found.size()]));
            list.setServiceInfos(infos);
        }
        return list;
    }

    public synchronized ServiceDetail get_serviceDetail(Get_serviceDetail parameters) throws DispositionReport {
        URI[] keys = parameters.getServiceKey();
        BusinessService[] result = new BusinessService[keys.length];
        for (int k = 0; k < keys.length; k++) {
            for (int i = 0; i < services.size() && result[k] == null; i++) {
                if (keys[k].equals(((BusinessService) services.get(i)).getServiceKey())) {
                    result[k] = (BusinessService) services.get(i);
                }
            }
            if (result[k] == null) {
                throw new DispositionReport("E_invalidKeyPassed", "no service with key " + keys[k]);
            }
        }
        ServiceDetail detail = new ServiceDetail();
        detail.setBusinessService(result);
        return detail;
    }

    public ServiceAttributeDetail get_serviceAttributeDetail(Get_serviceAttributeDetail parameters) throws DispositionReport {
        throw unsupported("get_serviceAttributeDetail");
    }

    public ServiceAttributeDetail save_serviceAttribute(Save_serviceAttribute parameters) throws DispositionReport {
        throw unsupported("save_serviceAttribute");
    }

    public ServiceAttributeList find_serviceAttribute(Find_serviceAttribute parameters) throws DispositionReport {
        throw unsupported("find_serviceAttribute");
    }

    public DispositionReport delete_serviceAttribute(Delete_serviceAttribute parameters) throws DispositionReport {
        throw unsupported("delete_serviceAttribute");
    }

    public AuthToken get_authToken(Get_authToken parameters) throws DispositionReport {
        throw unsupported("get_authToken");
    }

    public DispositionReport delete_service(Delete_service parameters) throws DispositionReport {
        throw unsupported("delete_service");
    }

    public DispositionReport delete_business(Delete_business parameters) throws DispositionReport {
        throw unsupported("delete_business");
    }

    /**
     * Builds the fault behind each operation refused in this stub. A UDDI registry carries out
     * delete_business, delete_service and get_authToken rather than refusing them, and nothing
     * stored here is ever removed.
     */
    private static DispositionReport unsupported(String operation) {
        return new DispositionReport("E_unsupported", operation + " is not supported by this registry");
    }

    private static URI newKey() throws DispositionReport {
        try {
            return new URI("uuid:" + UUID.randomUUID());
        } catch (URI.MalformedURIException e) {
            throw new DispositionReport("E_fatalError", e.toString());
        }
    }

    private static Object[] withoutNulls(Object[] items, Object[] type) {
        if (items == null) {
            return null;
        }
        List kept = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                kept.add(items[i]);
            }
        }
        return kept.isEmpty() ? null : kept.toArray(type);
    }

    private static boolean hasQualifier(FindQualifiers qualifiers, String qualifier) {
        String[] names = qualifiers == null ? null : qualifiers.getFindQualifier();
        for (int i = 0; names != null && i < names.length; i++) {
            if (qualifier.equals(names[i])) {
                return true;
            }
        }
        return false;
    }

    /** Exact when asked; otherwise case-insensitive, the stored name starting with the one asked for. */
    private static boolean namesMatch(Name[] stored, Name[] asked, boolean exact) {
        if (asked == null || asked.length == 0) {
            return true;
        }
        for (int q = 0; q < asked.length; q++) {
            for (int s = 0; stored != null && s < stored.length; s++) {
                String name = stored[s].getValue();
                String wanted = asked[q].getValue();
                if (exact ? name.equals(wanted) : name.toLowerCase().startsWith(wanted.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Each category asked for is matched by key name and key value; any or all of them must be found. */
    private static boolean categoriesMatch(CategoryBag stored, CategoryBag asked, boolean any) {
        KeyedReference[] wanted = asked == null ? null : asked.getKeyedReference();
        if (wanted == null || wanted.length == 0) {
            return true;
        }
        KeyedReference[] refs = stored == null ? null : stored.getKeyedReference();
        for (int q = 0; q < wanted.length; q++) {
            boolean found = false;
            for (int s = 0; refs != null && s < refs.length && !found; s++) {
                found = wanted[q].getKeyName().equals(refs[s].getKeyName())
                        && wanted[q].getKeyValue().equals(refs[s].getKeyValue());
            }
            if (found == any) {
                return any;
            }
        }
        return !any;
    }

    /** An attribute asked for with neither value nor box sets no constraint. */
    private static boolean metadataMatches(MetadataBag stored, MetadataBag asked, boolean any) {
        ServiceAttribute[] wanted = asked == null ? null : asked.getServiceAttribute();
        ServiceAttribute[] attributes = stored == null ? null : stored.getServiceAttribute();
        boolean constrained = false;
        for (int q = 0; wanted != null && q < wanted.length; q++) {
            if (wanted[q].getValue() == null && wanted[q].getBoundingBox() == null) {
                continue;
            }
            constrained = true;
            boolean found = false;
            for (int s = 0; attributes != null && s < attributes.length && !found; s++) {
                found = wanted[q].getName().equals(attributes[s].getName())
                        && (wanted[q].getValue() == null || valueMatches(wanted[q], attributes[s].getValue()))
                        && (wanted[q].getBoundingBox() == null || overlaps(wanted[q].getBoundingBox(), attributes[s].getBoundingBox()));
            }
            if (found == any) {
                return any;
            }
        }
        return !constrained || !any;
    }

    private static boolean valueMatches(ServiceAttribute asked, String value) {
        boolean equal;
        if (value == null) {
            equal = false;
        } else if ("number".equals(asked.getValueType())) {
            equal = Double.parseDouble(asked.getValue()) == Double.parseDouble(value);
        } else if ("xpath".equals(asked.getValueType())) {
            equal = xpathFinds(asked.getValue(), value);
        } else {
            equal = asked.getValue().equals(value);
        }
        return "notEqualTo".equals(asked.getFindQualifier()) ? !equal : equal;
    }

    /** True when the XPath finds a node in the stored XML. */
    private static boolean xpathFinds(String xpath, String xml) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
            NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
            return nodes.getLength() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean overlaps(BoundingBox asked, BoundingBox stored) {
        if (stored == null || stored.getSpatial() == null || asked.getSpatial() == null) {
            return false;
        }
        Spatial a = asked.getSpatial();
        Spatial s = stored.getSpatial();
        return Double.parseDouble(a.getMinLat()) <= Double.parseDouble(s.getMaxLat())
                && Double.parseDouble(s.getMinLat()) <= Double.parseDouble(a.getMaxLat())
                && Double.parseDouble(a.getMinLon()) <= Double.parseDouble(s.getMaxLon())
                && Double.parseDouble(s.getMinLon()) <= Double.parseDouble(a.getMaxLon());
    }

    /** The service's lease must hold at the date asked for; an infinite or absent lease always does. */
    private static boolean leaseCovers(Lease stored, Lease asked) {
        if (asked == null || asked.getLeaseExpirationDate() == null || stored == null
                || Boolean.TRUE.equals(stored.getIsInfinite())) {
            return true;
        }
        Instant date = Instant.parse(asked.getLeaseExpirationDate());
        return (stored.getLeaseStartDate() == null || !date.isBefore(Instant.parse(stored.getLeaseStartDate())))
                && (stored.getLeaseExpirationDate() == null || !date.isAfter(Instant.parse(stored.getLeaseExpirationDate())));
    }
}
