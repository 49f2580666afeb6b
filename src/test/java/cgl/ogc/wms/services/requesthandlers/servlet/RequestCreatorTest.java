/*
 * Checks that the servlet's RequestCreator turns key-value query parameters into XML that Castor
 * unmarshals back into GetMap and GetFeatureInfo objects holding the same values.
 */
package cgl.ogc.wms.services.requesthandlers.servlet;

import static org.junit.Assert.assertEquals;

import cgl.ogc.wms.requests.getFeatureInfo.GetFeatureInfo;
import cgl.ogc.wms.requests.getMap.GetMap;

import java.io.StringReader;
import java.util.HashMap;

import org.exolab.castor.xml.Unmarshaller;
import org.junit.Test;

public class RequestCreatorTest {

    @Test
    public void getMapRequestFromTheQueryParametersKeepsEveryValue() throws Exception {
        // Keys are the upper-case query parameter names the creator looks up.
        HashMap params = new HashMap();
        params.put("BBOX", "-130,20,-60,50");
        params.put("TIME", "1-1-1990/1-1-2000/P1Y");
        params.put("MAGNITUDE", "6");
        params.put("HEIGHT", "240");
        params.put("WIDTH", "320");
        params.put("FORMAT", "image/jpeg");
        params.put("LAYERS", "World:Base,World:Seismic");

        String xml = new RequestCreator().createGetMapRequest(params);

        // Unmarshalling the produced XML with the generated classes proves it is valid for them as
        // well as holding the values.
        GetMap gm = (GetMap) Unmarshaller.unmarshal(GetMap.class, new StringReader(xml));
        assertEquals("-130,20,-60,50", gm.getMap().getBoundingBox().getContent());
        assertEquals("1-1-1990/1-1-2000/P1Y", gm.getMap().getTime());
        // MAGNITUDE is carried in the elevation field, so "6" comes back as 6.0.
        assertEquals(6.0, gm.getMap().getElevation(), 0);
        assertEquals(240, gm.getImage().getHeight());
        assertEquals(320, gm.getImage().getWidth());
        assertEquals("image/jpeg", gm.getImage().getFormat());
        // LAYERS is split at commas into one named layer per name, in the given order.
        assertEquals(2, gm.getStyledLayerDescriptor().getStyledLayerDescriptorChoice().length);
        assertEquals("World:Base", gm.getStyledLayerDescriptor().getStyledLayerDescriptorChoice()[0]
                .getStyledLayerDescriptorChoiceItem().getNamedLayer().getName());
        assertEquals("World:Seismic", gm.getStyledLayerDescriptor().getStyledLayerDescriptorChoice()[1]
                .getStyledLayerDescriptorChoiceItem().getNamedLayer().getName());
    }

    @Test
    public void getFeatureInfoRequestAsksForTheQueryLayers() throws Exception {
        HashMap params = new HashMap();
        params.put("BBOX", "-124.85,32.26,-113.56,42.75");
        params.put("QUERY_LAYERS", "California:Faults,California:Cities");

        // The format argument is null and the click position is given as the strings 120 and 85.
        String xml = new RequestCreator().createGetFeatureInfoRequest(params, null, "120", "85");

        GetFeatureInfo gfi = (GetFeatureInfo) Unmarshaller.unmarshal(GetFeatureInfo.class, new StringReader(xml));
        // QUERY_LAYERS is kept as one comma-separated string, not split.
        assertEquals("California:Faults,California:Cities", gfi.getQueryLayer());
        // The x string becomes the integer 120.
        assertEquals(120, gfi.getX());
    }
}
