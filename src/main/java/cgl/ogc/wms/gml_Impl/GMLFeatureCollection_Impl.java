/*
 * Builds, once in the constructor, an array of GMLFeature objects from a DOM element by scanning
 * only that element's direct children: every element inside a featureMember child becomes one
 * feature. For each feature, feature() turns the child elements that hold no elements into
 * name/text properties. It takes the id from the fid attribute, or else from gml:id. getFeatures
 * hands out that stored array itself rather than a copy.
 */
package cgl.ogc.wms.gml_Impl;

import cgl.ogc.wms.gml.GMLFeature;
import cgl.ogc.wms.gml.GMLProperty;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A GML feature collection: each gml:featureMember holds one feature, whose child elements are its
 * properties. A property holding elements (a geometry, a box) is geometric; one holding only text is
 * not.
 */
public class GMLFeatureCollection_Impl {

    private final GMLFeature[] features;

    public GMLFeatureCollection_Impl(Element root) {
        List list = new ArrayList();
        for (Node m = root.getFirstChild(); m != null; m = m.getNextSibling()) {
            if (m.getNodeType() == Node.ELEMENT_NODE && GMLAdapter.localName(m).equals("featureMember")) {
                for (Node f = m.getFirstChild(); f != null; f = f.getNextSibling()) {
                    if (f.getNodeType() == Node.ELEMENT_NODE) {
                        list.add(feature((Element) f));
                    }
                }
            }
        }
        features = (GMLFeature[]) list.toArray(new GMLFeature[list.size()]);
    }

    public GMLFeature[] getFeatures() {
        return features;
    }

    private static GMLFeature feature(Element f) {
        List properties = new ArrayList();
        for (Node p = f.getFirstChild(); p != null; p = p.getNextSibling()) {
            // hasElements filters out any child with element content, such as a geometry, so only
            // text-valued children become properties.
            if (p.getNodeType() == Node.ELEMENT_NODE && !hasElements(p)) {
                properties.add(new GMLProperty(GMLAdapter.localName(p), GMLAdapter.text((Element) p)));
            }
        }
        String id = f.hasAttribute("fid") ? f.getAttribute("fid") : f.getAttribute("gml:id");
        // A feature with no kept properties gets null rather than an empty array, so readers must
        // check for null.
        return new GMLFeature(id, GMLAdapter.localName(f),
                properties.isEmpty() ? null : (GMLProperty[]) properties.toArray(new GMLProperty[properties.size()]));
    }

    private static boolean hasElements(Node node) {
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return true;
            }
        }
        return false;
    }
}
