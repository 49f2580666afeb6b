/*
 * Covers the PI forecast overlay and the VC run against the services of the class-wide
 * WebAppServer. bean() fills the box, map size, bin size, three dates, time steps and minimum
 * magnitude that both tests use. The first test fetches a real map, runs PiMapHelper.plotPiOutput
 * and classifies pixels of the PIout_<t> overlay with grey(). The second routes StartUp.VCRUNNER
 * through a small HTTP relay in front of the ShellWS service, so the SOAP request can be captured
 * while the runner still answers. VCRUNNER is restored and the relay stopped in finally.
 */
package cgl.ogc.wms.client.services.pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.RequestCreator;
import cgl.ogc.wms.client.StartUp;
import cgl.ogc.wms.client.WMSClient;
import cgl.ogc.wms.client.services.vc.VcMapHelper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

/** The PI overlay and the VC run of the portal, with the ShellWS and WS-Context stand-ins. */
public class PiMapHelperTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    /**
     * Dates run from 1992-1-1 to 1993-1-1, with a second date of 1995-1-1; the bin is 0.5 degrees
     * and the lower magnitude 6.
     */
    static MapBean bean() {
        MapBean mb = new MapBean();
        mb.setSelectedlayers(new Vector(Arrays.asList("California:States")));
        mb.setBbox("-124.85,32.26,-113.56,42.75");
        mb.setMapwidth("400");
        mb.setMapheigth("300");
        mb.setGetMapFormat("image/jpeg");
        mb.setBinsize("0.5");
        mb.setYearfrom("1992"); mb.setMonthfrom("1"); mb.setDayfrom("1");
        mb.setYearest("1995"); mb.setMonthest("1"); mb.setDayest("1");
        mb.setYearto("1993"); mb.setMonthto("1"); mb.setDayto("1");
        mb.setTimestemps("1");
        mb.setMagnitudefrom("6");
        return mb;
    }

    /** White where all channels are high, black otherwise (the map is green, its lines blue). */
    static Color grey(BufferedImage image, int x, int y) {
        Color c = new Color(image.getRGB(x, y));
        return c.getRed() > 200 && c.getGreen() > 200 && c.getBlue() > 200 ? Color.WHITE : Color.BLACK;
    }

    @Test(timeout = 60000)
    public void thePiForecastIsDrawnOverTheMap() throws Exception {
        MapBean mb = bean();
        WMSClient wc = new WMSClient();
        wc.setService_address(WebAppServer.URL + "/services/WMSServices");
        long t = System.currentTimeMillis();
        FileOutputStream map = new FileOutputStream(StartUp.APPLPATH + "images/dynamic/mymap_" + t);
        map.write(wc.getMap(new RequestCreator().createGetMapRequest(mb)));
        map.close();
        // Both the time and the map name carry t, and the overlay is then read back as PIout_<t>.
        mb.setTimeMillis(t);
        mb.setMapName("mymap_" + t);

        new PiMapHelper(mb, StartUp.APPLPATH).plotPiOutput(mb);

        BufferedImage overlay = ImageIO.read(new File(StartUp.APPLPATH + "images/dynamic/PIout_" + t));
        assertEquals(300, overlay.getHeight());
        // 1992, magnitude 6 and more: Landers and Big Bear share a cell, the largest count, and
        // Cape Mendocino's cell has half of it, still over 0.2; nothing happened near Sacramento
        assertEquals(Color.WHITE, grey(overlay, 291, 249));
        assertEquals(Color.WHITE, grey(overlay, 25, 63));
        // (120, 150) maps to about −124.85 + 120 × 11.29 / 400 ≈ −121.46 and 42.75 − 150 × 10.49 /
        // 300 ≈ 37.51.
        assertEquals(Color.BLACK, grey(overlay, 120, 150));
    }

    @Test(timeout = 60000)
    public void theVcRunSendsTheMapsBoxDatesAndMachinesToTheRunner() throws Exception {
        MapBean mb = bean();
        // A time window and a changed start month and day, so the captured request shows which
        // fields are sent.
        mb.setTwindow("10");
        mb.setMonthfrom("2");
        mb.setDayfrom("3");
        mb.setMachinelist(new String[] {"node1", "node2"});
        // between the portal and the runner: keeps what is sent and hands it on
        final StringBuilder sent = new StringBuilder();
        // Port 0 lets the system pick a free loopback port, which is read back when VCRUNNER is
        // set.
        HttpServer between = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        between.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] request = exchange.getRequestBody().readAllBytes();
                sent.append(new String(request, "UTF-8"));
                // Forwards the same body, Content-Type and SOAPAction to ShellWS, then returns the
                // runner's answer and content type with status 200.
                HttpURLConnection runner = (HttpURLConnection) new URL(WebAppServer.URL + "/services/ShellWS").openConnection();
                runner.setDoOutput(true);
                runner.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                runner.setRequestProperty("SOAPAction", exchange.getRequestHeaders().getFirst("SOAPAction"));
                runner.getOutputStream().write(request);
                byte[] answer = runner.getInputStream().readAllBytes();
                exchange.getResponseHeaders().set("Content-Type", runner.getContentType());
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        between.start();
        String vcrunner = StartUp.VCRUNNER;
        StartUp.VCRUNNER = "http://localhost:" + between.getAddress().getPort() + "/ShellWS";
        try {
            String job = new VcMapHelper(StartUp.APPLPATH).runVCCode(mb);
            // The runner's job id comes back as a 36-character string.
            assertEquals(36, job.length());
            StartUp.VCRUNNER = "no address";
            // An unusable runner address makes runVCCode return null.
            assertNull(new VcMapHelper(StartUp.APPLPATH).runVCCode(mb));
        } finally {
            StartUp.VCRUNNER = vcrunner;
            between.stop(0);
        }
        // The argument line holds the box, bin 0.5, start date 1992 2 3, end date 1993 1 1, window
        // 10, magnitude 6 and the two machines, in that order and separated by spaces.
        assertTrue(sent.toString(), sent.toString().contains(">-124.85 32.26 -113.56 42.75 0.5 1992 2 3 1993 1 1 10 6 node1 node2<"));
    }
}
