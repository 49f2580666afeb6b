/*
 * Checks that ImagesCombined.merge lays two images out left to right, with the combined height
 * taken from the taller one and the shorter one centred vertically on a black fill.
 */
package cgl.ogc.wms.services;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImagesCombinedTest {

    private static BufferedImage filled(int w, int h, Color c) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return image;
    }

    @Test
    public void imagesArePlacedSideBySideAndCentredVertically() {
        // A 10 x 100 red and a 20 x 60 blue give 30 x 100; the blue is offset by (100 - 60) / 2 =
        // 20, so it covers rows 20 to 79 and rows 19 and 80 stay black.
        BufferedImage combined = ImagesCombined.merge(filled(10, 100, Color.RED), filled(20, 60, Color.BLUE));
        assertEquals(30, combined.getWidth());
        assertEquals(100, combined.getHeight());
        assertEquals(Color.RED.getRGB(), combined.getRGB(5, 99));
        assertEquals(Color.BLUE.getRGB(), combined.getRGB(15, 20));
        assertEquals(Color.BLUE.getRGB(), combined.getRGB(29, 79));
        assertEquals(Color.BLACK.getRGB(), combined.getRGB(15, 19));
        assertEquals(Color.BLACK.getRGB(), combined.getRGB(15, 80));
    }
}
