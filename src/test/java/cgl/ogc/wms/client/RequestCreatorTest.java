/*
 * Builds GetMap and GetFeatureInfo XML from one MapBean with RequestCreator, parses each back with
 * Castor's Unmarshaller into the request classes, and checks that every value set on the bean
 * lands in the expected field. Each test builds its own creator and its own bean from bean(), so
 * the tests share no state.
 */
package cgl.ogc.wms.client;

import static org.junit.Assert.assertEquals;

import cgl.ogc.wms.requests.getFeatureInfo.GetFeatureInfo;
import cgl.ogc.wms.requests.getMap.GetMap;
import cgl.ogc.wms.requests.getMap.StyledLayerDescriptorChoice;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import org.exolab.castor.xml.Unmarshaller;
import org.junit.Test;

public class RequestCreatorTest {

    /**
     * Shared fixture: three layers in a fixed order, a California bounding box, a time range, a
     * lower magnitude of 4.5, a 400 x 300 size and a JPEG format.
     */
    private static MapBean bean() {
        MapBean mb = new MapBean();
        mb.setSelectedlayers(new Vector(Arrays.asList("California:Faults", "World:Seismic", "California:Rivers")));
        mb.setBbox("-124.85,32.26,-113.56,42.75");
        mb.setTime("1-1-2000/1-1-2004");
        mb.setMagnitudefrom("4.5");
        mb.setMapwidth("400");
        mb.setMapheigth("300");
        mb.setGetMapFormat("image/jpeg");
        return mb;
    }

    @Test
    public void getMapRequestKeepsEveryValue() throws Exception {
        String xml = new RequestCreator().createGetMapRequest(bean());

        GetMap gm = (GetMap) Unmarshaller.unmarshal(GetMap.class, new StringReader(xml));

        assertEquals("-124.85,32.26,-113.56,42.75", gm.getMap().getBoundingBox().getContent());
        assertEquals("1-1-2000/1-1-2004", gm.getMap().getTime());
        // The bean's lower magnitude bound, "4.5", is expected back as the map's elevation, parsed
        // to a number and compared with zero tolerance.
        assertEquals(4.5, gm.getMap().getElevation(), 0);
        assertEquals(300, gm.getImage().getHeight());
        assertEquals(400, gm.getImage().getWidth());
        assertEquals("image/jpeg", gm.getImage().getFormat());
        // One choice per selected layer, in the order the bean's Vector holds them.
        StyledLayerDescriptorChoice[] layers = gm.getStyledLayerDescriptor().getStyledLayerDescriptorChoice();
        assertEquals(3, layers.length);
        assertEquals("California:Faults", layers[0].getStyledLayerDescriptorChoiceItem().getNamedLayer().getName());
        assertEquals("World:Seismic", layers[1].getStyledLayerDescriptorChoiceItem().getNamedLayer().getName());
        assertEquals("California:Rivers", layers[2].getStyledLayerDescriptorChoiceItem().getNamedLayer().getName());
        // The descriptor version is set by RequestCreator itself, since the bean carries no
        // version.
        assertEquals("1.0.20", gm.getStyledLayerDescriptor().getVersion().toString());
    }

    @Test
    public void getFeatureInfoRequestKeepsEveryValue() throws Exception {
        // "120" and "85" are the queried pixel's x and y, and "text/html" is the info format.
        String xml = new RequestCreator().createGetFeatureInfoRequest(bean(), "text/html", "120", "85");

        GetFeatureInfo gfi = (GetFeatureInfo) Unmarshaller.unmarshal(GetFeatureInfo.class, new StringReader(xml));

        assertEquals("-124.85,32.26,-113.56,42.75", gfi.getMap().getBoundingBox().getContent());
        // The query layer is the selected layers joined by commas with no spaces, in the bean's
        // order.
        assertEquals("California:Faults,World:Seismic,California:Rivers", gfi.getQueryLayer());
        assertEquals(120, gfi.getX());
        assertEquals(85, gfi.getY());
        assertEquals("text/html", gfi.getInfoFormat());
        assertEquals(300, gfi.getImage().getHeight());
        assertEquals(400, gfi.getImage().getWidth());
    }
}
