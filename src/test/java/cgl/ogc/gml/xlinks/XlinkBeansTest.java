/*
 * Round-trips the generated GML xlink beans through XML: each test fills a bean, validates it,
 * marshals it to a string, unmarshals that string and compares the fields. One test covers a
 * geometry collection with two members, and the other covers a geometry property with xlink
 * attributes and a nested geometry.
 */
package cgl.ogc.gml.xlinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cgl.ogc.gml.xlinks.types.GeometryAssociationTypeActuateType;
import cgl.ogc.gml.xlinks.types.GeometryAssociationTypeShowType;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class XlinkBeansTest {

    /**
     * Every geometry gets the same SRS name, so the unmarshalled value can be compared with one
     * constant.
     */
    private static _Geometry geometry(String coordinates) {
        _Geometry g = new _Geometry();
        g.setSrsName("EPSG:4326");
        g.setCoordinates(coordinates);
        return g;
    }

    @Test
    public void aGeometryCollectionMarshalsAndUnmarshalsWithItsMembers() throws Exception {
        GeometryCollectionType collection = new GeometryCollectionType();
        // The two members have different coordinate strings, so their order after unmarshalling
        // can be checked by index.
        for (String c : new String[] {"-120,35", "-121,36 -122,37"}) {
            GeometryMember member = new GeometryMember();
            member.setGeometry(geometry(c));
            collection.addGeometryMember(member);
        }
        assertTrue(collection.isValid());
        StringWriter xml = new StringWriter();
        collection.marshal(xml);
        assertTrue(xml.toString(), xml.toString().contains("gml:geometryMember"));

        GeometryCollectionType back = (GeometryCollectionType) GeometryCollectionType.unmarshal(new StringReader(xml.toString()));
        assertEquals(2, back.getGeometryMemberCount());
        // Member 1 holding the second coordinates shows that member order survives the round trip.
        assertEquals("-121,36 -122,37", back.getGeometryMember(1).getGeometry().getCoordinates());
        assertEquals("EPSG:4326", back.getGeometryMember(0).getGeometry().getSrsName());
    }

    @Test
    public void aGeometryPropertyMarshalsAndUnmarshalsWithItsLink() throws Exception {
        GeometryPropertyType property = new GeometryPropertyType();
        property.setHref("http://localhost/features#river1");
        property.setRole("river");
        // show is set with valueOf and its XML spelling and is later compared with the EMBED
        // constant, so both must name the same value.
        property.setShow(GeometryAssociationTypeShowType.valueOf("embed"));
        property.setActuate(GeometryAssociationTypeActuateType.ONREQUEST);
        property.setRemoteSchema("http://localhost/rivers.xsd");
        property.setGeometry(geometry("-121,36 -122,37"));
        property.validate();
        StringWriter xml = new StringWriter();
        // In the check below, the regular expression captures the prefix bound to the xlink
        // namespace and, through the \1 back-reference, requires href to use that same prefix.
        property.marshal(xml);
        // an xlink attribute, whatever its prefix
        assertTrue(xml.toString(), xml.toString().matches("(?s).* xmlns:(\\w+)=\"http://www.w3.org/1999/xlink\".* \\1:href=\"http://localhost/features#river1\".*"));

        GeometryPropertyType back = (GeometryPropertyType) GeometryPropertyType.unmarshal(new StringReader(xml.toString()));
        // type was never set, yet it reads back as simple, the value the bean supplies by itself.
        assertEquals("simple", back.getType());
        assertEquals("http://localhost/features#river1", back.getHref());
        assertEquals("river", back.getRole());
        assertEquals(GeometryAssociationTypeShowType.EMBED, back.getShow());
        assertEquals(GeometryAssociationTypeActuateType.ONREQUEST, back.getActuate());
        assertEquals("http://localhost/rivers.xsd", back.getRemoteSchema());
        assertEquals("-121,36 -122,37", back.getGeometry().getCoordinates());
    }
}
