/*
 * Writes a small WFS FeatureCollection with one point, one line and one ring, has
 * WMSLight.createMap draw it over a black 200 × 100 image, and checks exact pixel colours. The
 * image stays in memory and is never compressed, so exact equality holds.
 */
package cgl.ogc.wms.client.services.ieiss;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** How WMSLight draws GML over the bean's map image. */
public class WMSLightTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pointsAreCyanDotsLinesFollowTheColourAndRingsAreFilledBlue() throws Exception {
        File gml = folder.newFile("gml.xml");
        FileWriter w = new FileWriter(gml);
        w.write("<wfs:FeatureCollection xmlns:wfs='http://www.opengis.net/wfs' xmlns:gml='http://www.opengis.net/gml'>\n"
                + "<gml:featureMember><gml:Point><gml:coord><gml:X>10</gml:X><gml:Y>90</gml:Y></gml:coord></gml:Point></gml:featureMember>\n"
                + "<gml:featureMember><gml:LineString><gml:coordinates>0,50 100,50</gml:coordinates></gml:LineString></gml:featureMember>\n"
                + "<gml:featureMember><gml:LinearRing><gml:coordinates>60,10 90,10 90,40 60,40 60,10</gml:coordinates></gml:LinearRing></gml:featureMember>\n"
                + "</wfs:FeatureCollection>\n");
        w.close();
        BufferedImage map = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);

        // Arguments are a first string the drawing does not need, the box, the GML path, height
        // "100", width "200" and the image.
        BufferedImage drawn = new WMSLight().createMap("unused", "0,0,100,100", gml.getPath(), "100", "200", map);

        // x scales by 200/100, y by 100/100 from the top
        assertEquals(Color.CYAN.getRGB(), drawn.getRGB(20, 10));
        assertEquals(Color.CYAN.getRGB(), drawn.getRGB(22, 12));
        assertEquals(Color.BLACK.getRGB(), drawn.getRGB(26, 10));
        // The line at y = 50 becomes row 50 across the image.
        assertEquals(Color.WHITE.getRGB(), drawn.getRGB(100, 50));
        // The ring spans x 120 to 180 and rows 60 to 90, so (150, 75) lies inside the blue fill
        // and (150, 40), above it, stays black.
        assertEquals(Color.BLUE.getRGB(), drawn.getRGB(150, 75));
        assertEquals(Color.BLACK.getRGB(), drawn.getRGB(150, 40));
    }
}
