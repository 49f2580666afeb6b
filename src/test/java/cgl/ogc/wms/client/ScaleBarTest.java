/*
 * Renders scale bars with ScaleBar and ScaleBarColor into a per-test temporary folder, reads them
 * back with ImageIO and checks their sizes and sampled pixel colours. Pixels are compared with a
 * tolerance because every bar is written as JPEG.
 */
package cgl.ogc.wms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScaleBarTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The failure message names the pixel and the colour actually read.
     */
    private static void assertColour(Color expected, BufferedImage image, int x, int y) {
        Color c = new Color(image.getRGB(x, y));
        // JPEG is lossy: allow a small difference per channel
        assertTrue("at " + x + "," + y + " " + c, Math.abs(c.getRed() - expected.getRed()) < 40
                && Math.abs(c.getGreen() - expected.getGreen()) < 40 && Math.abs(c.getBlue() - expected.getBlue()) < 40);
    }

    @Test
    public void kilometreAndDegreeBarsAreWrittenForTheMap() throws Exception {
        File km = new File(folder.getRoot(), "km.jpg");
        // Arguments are the box, then height 300 and width 400. The bar comes out 440 wide, a
        // 20-pixel margin on each side of the 400 map width. Each quarter is 100 wide, so quarter
        // 1 spans 120 to 220 with its middle at 170, and quarter 0's middle is at 70.
        new ScaleBar().createBarKM(-124.85, 32.26, -113.56, 42.75, 300, 400, km.getPath());
        BufferedImage image = ImageIO.read(km);
        assertEquals(440, image.getWidth());
        assertEquals(30, image.getHeight());
        // quarters 1 and 3 of the bar are white, 0 and 2 stay black
        assertColour(Color.WHITE, image, 20 + 150, 2);
        assertColour(Color.BLACK, image, 20 + 50, 2);

        File hrz = new File(folder.getRoot(), "hrz.jpg");
        // The horizontal degree bar takes the map width and gets the same 440 width; the vertical
        // one takes the height and stays exactly 300 high.
        new ScaleBar().createBarHrzDgr(-124.85, -113.56, 400, hrz.getPath());
        assertEquals(440, ImageIO.read(hrz).getWidth());
        File vert = new File(folder.getRoot(), "vert.jpg");
        new ScaleBar().createBarVertDgr(32.26, 42.75, 300, vert.getPath());
        assertEquals(300, ImageIO.read(vert).getHeight());
    }

    @Test
    public void colourLegendShadesFromPaleYellowToRed() throws Exception {
        File legend = new File(folder.getRoot(), "legend.jpg");
        // A width of 160 gives a 200-wide image. The samples at x 35, 75, 115 and 155 are 40
        // apart, one per colour band.
        new ScaleBarColor().createBar(160, legend.getPath());
        BufferedImage image = ImageIO.read(legend);
        assertEquals(200, image.getWidth());
        assertColour(new Color(255, 255, 128), image, 35, 2);
        assertColour(new Color(255, 255, 0), image, 75, 2);
        assertColour(new Color(255, 125, 0), image, 115, 2);
        assertColour(Color.RED, image, 155, 2);
    }
}
