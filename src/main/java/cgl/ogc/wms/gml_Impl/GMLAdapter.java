package cgl.ogc.wms.gml_Impl;

import cgl.ogc.wms.gml.GMLCoord;
import cgl.ogc.wms.gml.GMLCoordinates;
import cgl.ogc.wms.gml.GMLGeometry;
import cgl.ogc.wms.gml.GMLLineString;
import cgl.ogc.wms.gml.GMLLinearRing;
import cgl.ogc.wms.gml.GMLPoint;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the geometries of a GML document.
 */
public class GMLAdapter {

    /**
     * Every point, linear ring and line string under the element, under the keys "gml:Point",
     * "gml:LinearRing" and "gml:LineString" as GMLGeometry[]; a kind that does not occur has no key.
     */
    public Hashtable getAllGeoData(Element root) {
        List points = new ArrayList();
        List rings = new ArrayList();
        List lines = new ArrayList();
        NodeList all = root.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            String name = localName(e);
            if (name.equals("Point")) {
                Element coord = child(e, "coord");
                points.add(new GMLPoint(coordinates(e), coord == null ? null
                        : new GMLCoord(Double.parseDouble(text(child(coord, "X"))), Double.parseDouble(text(child(coord, "Y"))))));
            } else if (name.equals("LinearRing")) {
                rings.add(new GMLLinearRing(coordinates(e)));
            } else if (name.equals("LineString")) {
                lines.add(new GMLLineString(coordinates(e)));
            }
        }
        Hashtable geoData = new Hashtable();
        put(geoData, "gml:Point", points);
        put(geoData, "gml:LinearRing", rings);
        put(geoData, "gml:LineString", lines);
        return geoData;
    }

    private static void put(Hashtable geoData, String key, List geometries) {
        if (!geometries.isEmpty()) {
            geoData.put(key, geometries.toArray(new GMLGeometry[geometries.size()]));
        }
    }

    private static GMLCoordinates coordinates(Element geometry) {
        Element coordinates = child(geometry, "coordinates");
        return coordinates == null ? null : new GMLCoordinates(text(coordinates));
    }

    /** The name of the element without its prefix. */
    static String localName(Node node) {
        String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** The first child element with the given local name, or null. */
    static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && localName(n).equals(name)) {
                return (Element) n;
            }
        }
        return null;
    }

    static String text(Element element) {
        return element.getTextContent().trim();
    }
}
