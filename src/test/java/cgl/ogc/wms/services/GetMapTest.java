/*
 * Integration tests that drive the map service through the web application started by the shared
 * server rule and check the pictures and texts it answers. The helpers chain together: bean builds
 * the request settings, map sends them through the client and decodes the JPEG, and pixel, near,
 * dominant and drawn read the picture back. Pixel checks work only because pixel uses the same 400
 * x 300 size and California box that bean and CALIFORNIA set. Some tests change static StartUp
 * settings, and the seismic test reads the server's temporary answer file, so these depend on
 * state that the running application shares.
 */
package cgl.ogc.wms.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cgl.axis.services.uddi_ext_client.BusinessPublishExample;
import cgl.axis.services.uddi_ext_client.ServicePublishExample;
import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.RequestCreator;
import cgl.ogc.wms.client.WMSClient;
import cgl.ogc.wms.services.requesthandlers.GetFeatureInfoRequestHandler;
import cgl.ogc.wms.utils.XMLTools;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;

import support.Program;
import support.WebAppServer;

/** GetMap and GetFeatureInfo of the WMS service, with the WFS and base-map stand-ins. */
public class GetMapTest {

    /**
     * One server runs for the whole class, so every test talks to the same running application and
     * its copied folder.
     */
    @ClassRule
    public static WebAppServer server = new WebAppServer();

    /**
     * Order is min lon, min lat, max lon, max lat, giving a span of 11.29 degrees of longitude and
     * 10.49 of latitude that pixel relies on.
     */
    static final String CALIFORNIA = "-124.85,32.26,-113.56,42.75";
    /**
     * Background colour the tests expect where no feature is drawn, compared with a tolerance
     * because the maps come back as JPEG.
     */
    static final Color GREEN = new Color(45, 145, 33);

    /**
     * Each call gives a fresh bean of 400 x 300 JPEG with a time range wide enough to keep every
     * dated feature; tests change fields afterwards to narrow it.
     */
    static MapBean bean(String bbox, String... layers) {
        MapBean mb = new MapBean();
        mb.setSelectedlayers(new Vector(Arrays.asList(layers)));
        mb.setBbox(bbox);
        mb.setMapwidth("400");
        mb.setMapheigth("300");
        mb.setGetMapFormat("image/jpeg");
        mb.setTime("1-1-1980/1-1-2010");
        return mb;
    }

    /**
     * Points the client at the SOAP service path of the embedded server, so a new client is made
     * for each call.
     */
    static WMSClient client() {
        WMSClient client = new WMSClient();
        client.setService_address(WebAppServer.URL + "/services/WMSServices");
        return client;
    }

    /**
     * Builds the XML GetMap request from the bean, sends it and decodes the answered bytes with
     * ImageIO, which returns null if they are not an image.
     */
    static BufferedImage map(MapBean mb) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(client().getMap(new RequestCreator().createGetMapRequest(mb))));
    }

    /**
     * Each channel must differ by less than 60, so (45,145,33) matches (100,200,80) but not
     * (105,145,33).
     */
    static boolean near(BufferedImage image, int x, int y, Color c) {
        Color p = new Color(image.getRGB(x, y));
        return Math.abs(p.getRed() - c.getRed()) < 60 && Math.abs(p.getGreen() - c.getGreen()) < 60
                && Math.abs(p.getBlue() - c.getBlue()) < 60;
    }

    /** The strongest channel of a pixel: thin lines keep it through JPEG, not their exact colour. */
    static String dominant(BufferedImage image, int x, int y) {
        // Red wins only when strictly above both others; on a red tie it falls to blue if blue
        // beats green, otherwise green, so an all-grey pixel reads as green.
        Color p = new Color(image.getRGB(x, y));
        return p.getRed() > Math.max(p.getGreen(), p.getBlue()) ? "red"
                : p.getBlue() > p.getGreen() ? "blue" : "green";
    }

    /** How many pixels are far from the colour. */
    static int drawn(BufferedImage image, Color background) {
        // Scans every pixel, 120000 for a 400 x 300 map, and counts those that fail near against
        // the background.
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (!near(image, x, y, background)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Pixel of a lon/lat in the California map of 400 x 300. */
    static int[] pixel(double lon, double lat) {
        // Linear scale from degrees to pixels with y flipped because image rows grow downward; Los
        // Angeles at -118.24, 34.05 gives x = 6.61 * 400 / 11.29 = 234 and y = 300 - 1.79 * 300 /
        // 10.49 = 248 after truncation.
        return new int[] {(int) ((lon + 124.85) * 400 / 11.29), (int) (300 - (lat - 32.26) * 300 / 10.49)};
    }

    @Test
    public void everyLayerIsDrawnInsideTheBoxAndNothingOutsideIt() throws Exception {
        // Each layer is requested alone so a layer that draws nothing cannot hide behind another.
        String[] layers = {"California:Country_Boundaries", "California:Rivers", "California:Faults", "California:States",
            "California:Cities", "World:Tsunami", "World:Seismic", "Energy_Power", "Natural_Gas"};
        for (int i = 0; i < layers.length; i++) {
            BufferedImage image = map(bean(CALIFORNIA, layers[i]));
            assertEquals(400, image.getWidth());
            // More than 40 changed pixels counts as the layer being drawn; the layer name is the
            // failure message.
            assertTrue(layers[i], drawn(image, GREEN) > 40);
        }
        // In a box far from every feature of these two layers the map must stay entirely
        // background.
        assertEquals(0, drawn(map(bean("-40,0,-30,10", "California:Cities", "California:Faults")), GREEN));
    }

    @Test
    public void theBaseMapLiesUnderTheFeatures() throws Exception {
        // Base layer first, then cities, so cities must be painted after the base.
        BufferedImage image = map(bean(CALIFORNIA, "World:Base", "California:Cities"));
        // A bottom-left pixel far from any city shows the base map's colour rather than the green
        // background.
        assertTrue(near(image, 10, 290, new Color(40, 70, 120)));
        int[] la = pixel(-118.24, 34.05);
        assertTrue(near(image, la[0], la[1], Color.CYAN));
    }

    @Test
    public void getFeatureInfoAnswersHtmlOrGmlForTheClickedPoint() throws Exception {
        // The click position is the Los Angeles pixel of the same box and size the bean sets, so
        // the server maps it back to that city.
        MapBean mb = bean(CALIFORNIA, "California:Cities");
        int[] la = pixel(-118.24, 34.05);
        String html = client().GetFeatureInfo(new RequestCreator().createGetFeatureInfoRequest(mb, "text/html", "" + la[0], "" + la[1]));
        // The HTML answer holds the clicked feature's attributes as name and value cells, and a
        // city elsewhere in the box must not appear.
        assertTrue(html, html.contains("<html") && html.contains("<td>NAME</td><td>Los Angeles</td>"));
        assertFalse(html, html.contains("San Diego"));
        String gml = client().GetFeatureInfo(new RequestCreator().createGetFeatureInfoRequest(mb, "application/vnd.ogc.gml", "" + la[0], "" + la[1]));
        // The GML answer must carry the whole feature element with its id and attributes in
        // exactly this form.
        assertTrue(gml, gml.contains("<cgl:City fid='City.1'><cgl:NAME>Los Angeles</cgl:NAME><cgl:POPULATION>3694820</cgl:POPULATION></cgl:City>"));

        // Same click check on a layer of seismic events, near the Northridge location.
        MapBean seismic = bean(CALIFORNIA, "World:Seismic");
        int[] northridge = pixel(-118.54, 34.21);
        assertTrue(client().GetFeatureInfo(new RequestCreator().createGetFeatureInfoRequest(seismic, "text/html",
                "" + northridge[0], "" + northridge[1])).contains("Northridge"));
    }

    @Test
    public void getFeatureInfoAnswersTheKnownLayerAfterAnUnknownOneAndEscapesValues() throws Exception {
        int[] la = pixel(-118.24, 34.05);
        // The first layer is unknown to the server; the answer must still hold the known layer's
        // feature.
        String html = client().GetFeatureInfo(new RequestCreator().createGetFeatureInfoRequest(
                bean(CALIFORNIA, "Nowhere:Layer", "California:Cities"), "text/html", "" + la[0], "" + la[1]));
        assertTrue(html, html.contains("<td>NAME</td><td>Los Angeles</td>"));

        String gml = "<wfs:FeatureCollection xmlns:wfs='http://www.opengis.net/wfs' xmlns:gml='http://www.opengis.net/gml'"
                + " xmlns:cgl='http://www.featurens.example'><gml:featureMember><cgl:City fid='City.9'><cgl:NAME>Town &amp; Country"
                + "</cgl:NAME><cgl:geometry><gml:Point><gml:coord><gml:X>-118</gml:X><gml:Y>34</gml:Y></gml:coord></gml:Point>"
                + "</cgl:geometry></cgl:City></gml:featureMember></wfs:FeatureCollection>";
        // Parses the GML directly and renders it to HTML; the parsed ampersand must come out
        // escaped again as &amp;.
        html = new TestFeatureCollection().getFeatureInfoInHTML(XMLTools.parse(new StringReader(gml)));
        assertTrue(html, html.contains("<td>NAME</td><td>Town &amp; Country</td>"));
    }

    @Test
    public void aRequestThatIsNotXmlIsRefusedWithItsCause() throws Exception {
        // Both constructors parse their argument as XML and must fail with an
        // IllegalArgumentException whose message starts with the request kind.
        try {
            new GetMapRequest("no request");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("GetMap request: "));
        }
        try {
            new GetFeatureInfoRequestHandler("no request");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("GetFeatureInfo request: "));
        }
    }

    @Test
    public void kvpGetMapAnswersTheMapJpeg() throws Exception {
        // Key-value GET on the /wms servlet path instead of the SOAP service, with the same box
        // and size so pixel still applies.
        URL url = new URL(WebAppServer.URL + "/wms?SERVICE=WMS&REQUEST=GetMap&LAYERS=California:Cities&BBOX=" + CALIFORNIA
                + "&WIDTH=400&HEIGHT=300&FORMAT=image/jpeg");
        BufferedImage image = ImageIO.read(url);
        assertEquals(300, image.getHeight());
        int[] la = pixel(-118.24, 34.05);
        assertTrue(near(image, la[0], la[1], Color.CYAN));
        // Top-left corner has no city, so it keeps the background green.
        assertTrue(near(image, 10, 10, GREEN));

        // Same request asking for PNG; the first four bytes of the body must be the PNG signature.
        HttpURLConnection png = (HttpURLConnection) new URL(url.toString().replace("image/jpeg", "image/png")).openConnection();
        byte[] signature = new byte[4];
        png.getInputStream().read(signature);
        assertEquals("\u0089PNG", new String(signature, "ISO-8859-1"));
        // A box of three numbers is not a valid BBOX and must give HTTP 500.
        HttpURLConnection wrong = (HttpURLConnection) new URL(url.toString().replace(CALIFORNIA, "1,2,3")).openConnection();
        assertEquals(500, wrong.getResponseCode());
    }

    @Test
    public void catalogueSearchDrawsFromTheWfsPublishedInTheRegistry() throws Exception {
        // Both publishing programs run in separate JVMs from the run folder; the service publish
        // output must list the WFS access point of this server.
        Program.run(new File("run"), BusinessPublishExample.class);
        String published = Program.run(new File("run"), ServicePublishExample.class);
        assertTrue(published, published.contains("accesspoint = " + WebAppServer.URL + "/services/wfs"));
        // StartUp settings are static, so the old address is kept here and put back in finally to
        // leave later tests unaffected.
        String wfs = StartUp.WFSADDRESS;
        // the set address answers nothing: the features can only come from the registry's
        StartUp.WFSADDRESS = WebAppServer.URL + "/nowhere";
        StartUp.CATSEARCH = "TRUE";
        try {
            BufferedImage image = map(bean(CALIFORNIA, "California:Cities"));
            int[] la = pixel(-118.24, 34.05);
            assertTrue(near(image, la[0], la[1], Color.CYAN));
        } finally {
            StartUp.CATSEARCH = "FALSE";
            StartUp.WFSADDRESS = wfs;
        }
    }

    /** How many features of the first layer the WFS answered for the last GetMap. */
    static int features(String type) throws Exception {
        // Reads the WFS answer the server wrote for the first layer, tmp/temp_0.txt, in UTF-8.
        String answer = new String(Files.readAllBytes(new File(server.folder(), "tmp/temp_0.txt").toPath()), "UTF-8");
        // Counts opening tags followed by a space: text with two such tags splits into three
        // pieces, giving 2.
        return answer.split("<cgl:" + type + " ").length - 1;
    }

    @Test
    public void seismicEventsAreFilteredByBoxMagnitudeAndDate() throws Exception {
        MapBean mb = bean(CALIFORNIA, "World:Seismic");
        // The same bean is reused, so each later request keeps the filters set before it; the
        // first, unfiltered request over California counts 24 events.
        map(mb);
        assertEquals(24, features("Seismic"));
        // A minimum magnitude of 7 leaves 3 events.
        mb.setMagnitudefrom("7");
        map(mb);
        assertEquals(3, features("Seismic"));
        // Adding the single year 1994 while keeping magnitude 7 leaves none.
        mb.setTime("1-1-1994/12-31-1994");
        map(mb);
        assertEquals(0, features("Seismic"));
        // Lowering the magnitude to 6 within 1994 brings back one event.
        mb.setMagnitudefrom("6");
        map(mb);
        assertEquals(1, features("Seismic"));
        // A one-degree box with no magnitude limit and the full time range keeps 3 events.
        mb.setBbox("-119,34,-118,35");
        mb.setMagnitudefrom("0");
        mb.setTime("1-1-1980/1-1-2010");
        map(mb);
        assertEquals(3, features("Seismic"));
    }

    @Test
    public void pointsLinesAndRingsAreDrawnInTheirColoursOverGreen() throws Exception {
        BufferedImage image = map(bean(CALIFORNIA, "California:Faults", "California:Rivers", "California:Cities", "California:States"));
        // A top pixel far from every feature stays green.
        assertTrue(near(image, 200, 5, GREEN));
        int[] la = pixel(-118.24, 34.05);
        assertTrue(near(image, la[0], la[1], Color.CYAN));
        // the first layer's lines are red, the second's blue; rings are blue
        int[] hayward = pixel(-122.1, 37.7);
        assertEquals("red", dominant(image, hayward[0], hayward[1]));
        int[] colorado = pixel(-114.5, 34.3);
        assertEquals("blue", dominant(image, colorado[0], colorado[1]));
        int[] nevadaLine = pixel(-120.0, 41.0);
        assertEquals("blue", dominant(image, nevadaLine[0], nevadaLine[1]));
    }
}
