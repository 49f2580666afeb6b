/*
 * Runs IeissMapHelper.runIESS against the web application server's services: a real map is fetched
 * from its WMS service and recorded on the bean, and the overlay file is checked for the plant and
 * pipeline at their positions. A second test points StartUp's IEISS and WFS-L addresses, in turn,
 * at a missing path and expects an AssertionFailedError mentioning "failed". A third feeds
 * NBwfslSubscriber and NBCntxtSubscriber streams from EndingBroker that close after their text,
 * and checks that each thread ends and leaves its result: the gml.xml file, or the status held by
 * SingletonObject. Static addresses are restored in finally.
 */
package cgl.ogc.wms.client.services.ieiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cgl.axis.services.WSCTX.wsctx_respond_handler.object.SingletonObject;

import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.MapHelper;
import cgl.ogc.wms.client.RequestCreator;
import cgl.ogc.wms.client.StartUp;
import cgl.ogc.wms.client.WMSClient;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import junit.framework.AssertionFailedError;

import org.apache.axis.types.URI;
import org.junit.ClassRule;
import org.junit.Test;

import support.EndingBroker;
import support.WebAppServer;

/** The IEISS overlay: a run, its status over the broker, the WFS-L features over the broker. */
public class IeissMapHelperTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Test(timeout = 60000)
    public void theInfrastructureOfTheRunIsDrawnOverTheMap() throws Exception {
        MapBean mb = new MapBean();
        mb.setSelectedlayers(new Vector(Arrays.asList("California:States")));
        mb.setBbox("-124.85,32.26,-113.56,42.75");
        mb.setMapwidth("400");
        mb.setMapheigth("300");
        mb.setGetMapFormat("image/jpeg");
        WMSClient wc = new WMSClient();
        wc.setService_address(WebAppServer.URL + "/services/WMSServices");
        long t = System.currentTimeMillis();
        // The same time t names the map file, goes into the "timemillis" system property, and is
        // expected in the overlay's name ieiss_<t>.
        String map = StartUp.APPLPATH + "images/dynamic/mymap_" + t;
        FileOutputStream out = new FileOutputStream(map);
        out.write(wc.getMap(new RequestCreator().createGetMapRequest(mb)));
        out.close();
        mb.setMapName("mymap_" + t);
        // The map image is decoded from the saved file and kept on the bean for the overlay to
        // draw on.
        mb.setBuffImg(new MapHelper().createBuffImg(map));
        System.setProperty("timemillis", "" + t);

        long start = System.currentTimeMillis();
        new IeissMapHelper().runIESS(mb);
        // the run's status went from EISS_STARTED to EISS_COMPLETED before the features were asked for
        assertTrue(System.currentTimeMillis() - start > 1500);

        BufferedImage overlay = ImageIO.read(new File(StartUp.APPLPATH + "images/dynamic/ieiss_" + t));
        // Diablo Canyon (-120.85,35.21) and the Line 300 pipeline's vertex (-119.0,35.4)
        Color plant = new Color(overlay.getRGB(141, 215));
        assertTrue(plant.toString(), plant.getRed() < 80 && plant.getGreen() > 180 && plant.getBlue() > 180);
        int red = 0;
        // Takes the strongest red in the 3 × 3 block around (207, 210), so an off-by-one position
        // still passes.
        for (int x = 206; x <= 208; x++) {
            for (int y = 209; y <= 211; y++) {
                red = Math.max(red, new Color(overlay.getRGB(x, y)).getRed());
            }
        }
        // the thin white line keeps its red through JPEG; the green map has little
        assertTrue("" + red, red > 120);
    }

    @Test(timeout = 60000)
    public void aFailedRunOrFeatureRequestEndsTheOverlayWithItsError() throws Exception {
        MapBean mb = new MapBean();
        mb.setBbox("-124.85,32.26,-113.56,42.75");
        String run = StartUp.IEISSADDRESS;
        String wfsl = StartUp.WFSLADDRESS;
        try {
            StartUp.IEISSADDRESS = WebAppServer.URL + "/nowhere";
            assertFails(mb);
            StartUp.IEISSADDRESS = run;
            StartUp.WFSLADDRESS = WebAppServer.URL + "/nowhere";
            assertFails(mb);
        } finally {
            StartUp.IEISSADDRESS = run;
            StartUp.WFSLADDRESS = wfsl;
        }
    }

    /**
     * fail() throws a plain AssertionError, which this catch does not take, so a run that returns
     * normally still fails the test.
     */
    private static void assertFails(MapBean mb) {
        try {
            new IeissMapHelper().runIESS(mb);
            fail();
        } catch (AssertionFailedError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("failed"));
        }
    }

    @Test(timeout = 60000)
    public void theSubscribersEndWithTheirStream() throws Exception {
        NBwfslSubscriber features = new NBwfslSubscriber("localhost",
                "" + EndingBroker.start("<late/>\nEOF\nSOF\n<gml:a/>\nEOF\n"), "/ending");
        features.start();
        // Waits up to 30 seconds; a thread still alive afterwards means it did not stop at the end
        // of the stream.
        features.join(30000);
        assertFalse(features.isAlive());
        assertEquals("<gml:a/>\n", new String(Files.readAllBytes(new File(StartUp.APPLPATH + "gml.xml").toPath()), "UTF-8"));

        NBCntxtSubscriber status = new NBCntxtSubscriber("localhost",
                "" + EndingBroker.start("SOF\nEISS_TESTED\nEOF\n"), "/context://IESS/test/status");
        status.start();
        status.join(30000);
        assertFalse(status.isAlive());
        // The status is stored under the topic without its leading slash.
        assertEquals("EISS_TESTED", SingletonObject.getSingletonObject().getProcessStatus(new URI("context://IESS/test/status")));
    }
}
