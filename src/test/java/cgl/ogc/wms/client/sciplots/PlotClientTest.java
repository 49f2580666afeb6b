/*
 * Fetches a contour plot with PlotClient from the plot service of the class-wide WebAppServer,
 * blends it over a solid green map with WaterMarkImage and checks a corner pixel of the result. It
 * also checks the null result for a map with an alpha channel and the false result when
 * StartUp.SCIPLOTURL is unusable. Files go into the shared images/dynamic folder under
 * StartUp.APPLPATH. The second test swaps the static SCIPLOTURL and restores it in finally so
 * later tests see the real address.
 */
package cgl.ogc.wms.client.sciplots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cgl.ogc.wms.client.StartUp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

/** The contour overlay: the plot from the contour plot service, blended over the map. */
public class PlotClientTest {

    /**
     * A single server is started before the first test of the class and stopped after the last.
     */
    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Test(timeout = 60000)
    public void theContourPlotIsBlendedOverTheMap() throws Exception {
        File plot = new File(StartUp.APPLPATH + "images/dynamic/contour.jpg");
        // getContourMap returns true once the plot has been written to the given path.
        assertTrue(new PlotClient().getContourMap(plot.getPath()));
        assertEquals(400, ImageIO.read(plot).getWidth());

        // A map of one colour at the plot's size, so any pixel without contours has a predictable
        // blend.
        BufferedImage green = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = green.createGraphics();
        g.setColor(new Color(45, 145, 33));
        g.fillRect(0, 0, 400, 300);
        g.dispose();
        File map = new File(StartUp.APPLPATH + "images/dynamic/map.jpg");
        ImageIO.write(green, "jpg", map);

        String blended = new WaterMarkImage().overlayTwoImage(plot.toURI().toString(), map.toURI().toString());
        // The blend is always saved to sample_output.jpeg under APPLPATH, and that path is
        // returned.
        assertEquals(StartUp.APPLPATH + "sample_output.jpeg", blended);
        // 40 % of the plot's white over the map's green, in a corner without contours
        Color corner = new Color(ImageIO.read(new File(blended)).getRGB(395, 295));
        assertTrue(corner.toString(), Math.abs(corner.getRed() - 129) < 15 && Math.abs(corner.getGreen() - 189) < 15
                && Math.abs(corner.getBlue() - 122) < 15);

        // a map with alpha cannot be written as JPEG
        new File(blended).delete();
        File png = new File(StartUp.APPLPATH + "images/dynamic/map.png");
        // An ARGB image saved as PNG; overlayTwoImage returns null for it instead of a path.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB), "png", png);
        assertNull(new WaterMarkImage().overlayTwoImage(plot.toURI().toString(), png.toURI().toString()));
    }

    @Test
    public void aBadServiceAddressGivesNoPlot() {
        String address = StartUp.SCIPLOTURL;
        // Not a URL, so the request cannot be made.
        StartUp.SCIPLOTURL = "no address";
        try {
            assertFalse(new PlotClient().getContourMap(StartUp.APPLPATH + "images/dynamic/none.jpg"));
        } finally {
            StartUp.SCIPLOTURL = address;
        }
    }
}
