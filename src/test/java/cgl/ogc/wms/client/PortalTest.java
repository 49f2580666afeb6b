/*
 * Runs the portal's client classes against the web application that the WebAppServer rule starts
 * once, calling them in the page's order: map names, capability layers, layer choice, GetMap, a
 * click turned into GetFeatureInfo, then a dragged box turned into a new bounding box and a second
 * GetMap. The first test checks the settings StartUp takes from the server.
 */
package cgl.ogc.wms.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cgl.ogc.wms.client.wmsservices.WMSServicesServiceLocator;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

/** The portal's start-up and the calls its page makes, in the page's order. */
public class PortalTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Test
    public void thePortalStartsWithTheServer() {
        // Comparing File paths checks that APPLPATH is the server folder with a trailing
        // separator, because the name is appended by plain string concatenation.
        assertEquals(new File(server.folder(), "x").getPath(), new File(StartUp.APPLPATH + "x").getPath());
        assertEquals("http://localhost:8080/wms/services/WS_ContextResponseHandler", StartUp.wsctxRespondWSDL);
        assertEquals("http://localhost:8080/wms/services/ContourPlotService", StartUp.SCIPLOTURL);
    }

    @Test
    public void aUserChoosesLayersGetsTheMapClicksAndZooms() throws Exception {
        MapBean mb = new MapBean();
        MapHelper mh = new MapHelper();
        WMSClient wc = new WMSClient();
        wc.setService_address(new WMSServicesServiceLocator().getWMSServicesAddress());
        mb.setSelectedlayers(new Vector());
        mb.setMapwidth("400");
        mb.setMapheigth("300");
        mb.setGetMapFormat("image/jpeg");
        mb.setBbox("-124.85,32.26,-113.56,42.75");

        assertArrayEquals(new String[] {"California", "World", "Energy"}, mh.getMapNames(mb, wc));
        String[] layers = mh.getCapaLayers("California", mb, wc);
        // Layers 2 and 4 of the California capabilities are chosen, and the next line shows that
        // one of them is california:cities.
        mb.setSelectedlayers(new Vector(Arrays.asList(layers[2], layers[4])));
        assertTrue(mh.isInSelectedLayer("california:cities", mb.getSelectedlayers()));
        BufferedImage map = ImageIO.read(new ByteArrayInputStream(wc.getMap(new RequestCreator().createGetMapRequest(mb))));
        assertEquals(400, map.getWidth());

        // a click on Los Angeles, at page position 219 + x, 351 + y
        String info = wc.GetFeatureInfo(new RequestCreator().createGetFeatureInfoRequest(mb, "text/html", "234", "248"));
        assertTrue(info, info.contains("San Andreas"));

        // a box dragged from page (419, 521) to (539, 631)
        mb.setBbox(mh.getSBox(mb.getBbox(), "539", "631", "120px", "110px", "400", "300"));
        String[] zoomed = mb.getBbox().split(",");
        assertEquals(-119.205, Double.parseDouble(zoomed[0]), 0.001);
        assertEquals(32.959, Double.parseDouble(zoomed[1]), 0.001);
        assertEquals(-115.818, Double.parseDouble(zoomed[2]), 0.001);
        assertEquals(36.806, Double.parseDouble(zoomed[3]), 0.001);
        map = ImageIO.read(new ByteArrayInputStream(wc.getMap(new RequestCreator().createGetMapRequest(mb))));
        // The second map keeps the requested height of 300 even though the box changed shape.
        assertEquals(300, map.getHeight());
    }
}
