package cgl.ogc.wms.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.RequestCreator;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

/** WMSTYPE=STREAMING: the WFS answers reach the server over the broker. */
public class StreamingTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer().set("wms.properties", "WMSTYPE", "STREAMING");

    @Test(timeout = 60000)
    public void getMapAndGetFeatureInfoWorkFromTheBrokerStream() throws Exception {
        MapBean mb = GetMapTest.bean(GetMapTest.CALIFORNIA, "California:Faults", "California:Cities");
        BufferedImage image = GetMapTest.map(mb);
        int[] la = GetMapTest.pixel(-118.24, 34.05);
        assertTrue(GetMapTest.near(image, la[0], la[1], Color.CYAN));
        // the second layer's answer came as the second document of the stream, its lines joined as
        // the stream reader writes them (the SOAP answer keeps its line breaks)
        String cities = new String(Files.readAllBytes(new File(server.folder(), "tmp/temp_1.txt").toPath()), "UTF-8");
        assertTrue(cities, cities.contains("Los Angeles") && !cities.contains("SOF") && !cities.contains("San Andreas"));
        assertFalse(cities, cities.contains("\n"));

        String html = GetMapTest.client().GetFeatureInfo(new RequestCreator().createGetFeatureInfoRequest(
                GetMapTest.bean(GetMapTest.CALIFORNIA, "California:Cities"), "text/html", "" + la[0], "" + la[1]));
        assertTrue(html, html.contains("Los Angeles"));
    }
}
