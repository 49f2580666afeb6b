/*
 * Exercises the image tools merge, ImageHandler, SVG2Raster, OverlayImages, and PlotPoints with
 * ColorPoints on images drawn into a temporary folder. merge and SVG2Raster run as whole programs
 * through Program.run with the folder as their working directory. Their backslash names are
 * created with new File(folder, name): where backslash is not a path separator, each is a single
 * file name inside the folder, and the programs look for it there. Pixels are checked with a
 * tolerance of 30 per channel because several outputs are JPEG.
 */
package cgl.ogc.wms.client.sciplots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cgl.ogc.wms.client.services.pi.ColorPoints;
import cgl.ogc.wms.client.services.pi.OverlayImages;
import cgl.ogc.wms.client.services.pi.PlotPoints;
import cgl.ogc.wms.services.SVG2Raster;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import support.Program;

/** The image tools' public calls (the JAI ones on the JAI stand-in), on input made here. */
public class ToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fills a w × h image with one colour, writes it in the given ImageIO format and returns the
     * file.
     */
    private File image(String name, int w, int h, Color c, String format) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        File file = new File(folder.getRoot(), name);
        ImageIO.write(image, format, file);
        return file;
    }

    /**
     * assertEquals against true with a message serves as assertTrue, and the message shows the
     * colour read and its position.
     */
    private static void assertNear(Color expected, BufferedImage image, int x, int y) {
        Color c = new Color(image.getRGB(x, y));
        assertEquals(c + " at " + x + "," + y, true, Math.abs(c.getRed() - expected.getRed()) < 30
                && Math.abs(c.getGreen() - expected.getGreen()) < 30 && Math.abs(c.getBlue() - expected.getBlue()) < 30);
    }

    @Test
    public void mergeOrsTheTwoImagesWhereTheyOverlap() throws Exception {
        // A 300 × 200 red image and a 200 × 100 blue one, under the names merge reads.
        image("C:\\jbproject\\deegreewmstest\\europe.jpeg", 300, 200, new Color(200, 0, 0), "jpg");
        image("C:\\jbproject\\deegreewmstest\\map.jpeg", 200, 100, new Color(0, 0, 200), "jpg");
        Program.run(folder.getRoot(), merge.class);
        BufferedImage merged = ImageIO.read(new File(folder.getRoot(), "merge.jpg"));
        // The result takes the smaller image's size, 200 × 100. In the overlap the channels are
        // ORed: 200 | 0 = 200 for red and 0 | 200 = 200 for blue, giving (200, 0, 200).
        assertEquals(200, merged.getWidth());
        assertEquals(100, merged.getHeight());
        assertNear(new Color(200, 0, 200), merged, 100, 50);
    }

    @Test
    public void imageHandlerScalesOverlaysAndSaves() throws Exception {
        ImageHandler handler = new ImageHandler();
        handler.loadImage(image("base.png", 100, 50, Color.BLACK, "png").getPath());
        // Factor 2 turns the 100 × 50 base into 200 × 100.
        handler.scale(2.0f);
        // White at alpha 0.5 over black gives about 128 grey at the centre (100, 50); the corner
        // (10, 10) lies outside the overlay and stays black.
        handler.overlay(image("top.png", 20, 10, Color.WHITE, "png").getPath(), 0.5f, ImageHandler.OVERLAY_CENTER);
        File out = new File(folder.getRoot(), "out.jpg");
        handler.saveImage(out.getPath());
        BufferedImage saved = ImageIO.read(out);
        assertEquals(200, saved.getWidth());
        assertNear(new Color(128, 128, 128), saved, 100, 50);
        assertNear(Color.BLACK, saved, 10, 10);

        // text at the top left lies inside the image
        handler.overlayText("W", 1f, ImageHandler.OVERLAY_TOP_LEFT, new Font(Font.SANS_SERIF, Font.BOLD, 30), Color.WHITE);
        BufferedImage text = handler.getCurrentImage();
        int white = 0;
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                white += text.getRGB(x, y) == Color.WHITE.getRGB() ? 1 : 0;
            }
        }
        assertTrue("" + white, white > 50);
    }

    @Test
    public void svg2RasterTranscodesTheMapSvgToJpeg() throws Exception {
        // A 120 × 80 blue rectangle written under the name SVG2Raster reads.
        FileWriter svg = new FileWriter(new File(folder.getRoot(), "C:\\jbproject\\deegreewmstest\\map.svg"));
        svg.write("<svg xmlns='http://www.w3.org/2000/svg' width='120' height='80'><rect width='120' height='80' fill='blue'/></svg>");
        svg.close();
        Program.run(folder.getRoot(), SVG2Raster.class);
        // The JPEG keeps the SVG's 120-pixel width, and its centre is blue.
        BufferedImage jpeg = ImageIO.read(new File(folder.getRoot(), "C:\\jbproject\\deegreewmstest\\map.jpeg"));
        assertEquals(120, jpeg.getWidth());
        assertNear(Color.BLUE, jpeg, 60, 40);
    }

    @Test
    public void overlayImagesBlendsTheSecondAtHalfOverTheFirst() throws Exception {
        File out = new File(folder.getRoot(), "out.jpg");
        // Arguments are the base, the image laid over it, and the output path. The 50 × 50 white
        // image covers the base's centre (50, 50), which comes out grey at half strength, while
        // (10, 10) stays black.
        new OverlayImages().layerImages(image("a.png", 100, 100, Color.BLACK, "png").toURI().toString(),
                image("b.png", 50, 50, Color.WHITE, "png").toURI().toString(), out.getPath());
        BufferedImage blended = ImageIO.read(out);
        assertNear(new Color(128, 128, 128), blended, 50, 50);
        assertNear(Color.BLACK, blended, 10, 10);
    }

    @Test
    public void pointsAreReadAndColouredByTheirValue() throws Exception {
        File data = new File(folder.getRoot(), "seismicdata.txt");
        FileWriter w = new FileWriter(data);
        // One point per line as "x y value"; all five points share y = 10.
        w.write("10 10 0.0001\n20 10 0.001\n30 10 0.1\n40 10 0.9\n50 10 0\n");
        w.close();
        PlotPoints reader = new PlotPoints();
        // Row 0 holds the x values and row 2 the values, each kept as the file's text.
        String[][] points = reader.getSeismicInStringArray(reader.readFromFile(data.getPath()));
        assertArrayEquals(new String[] {"10", "20", "30", "40", "50"}, points[0]);
        assertArrayEquals(new String[] {"0.0001", "0.001", "0.1", "0.9", "0"}, points[2]);

        File out = new File(folder.getRoot(), "points.jpg");
        // The box is "0,0,60,20", then height "300" and width "400".
        new ColorPoints().drawImage_(image("map.png", 400, 300, Color.BLACK, "png").toURI().toString(), points,
                "0,0,60,20", "300", "400", out.getPath());
        BufferedImage plot = ImageIO.read(out);
        // x = value * 400 / 60, y = 300 - 10 * 300 / 20
        assertNear(new Color(255, 255, 128), plot, 66, 150);
        // Colours follow the value: 0.0001 gives pale yellow, 0.001 yellow, 0.1 orange and 0.9
        // red.
        assertNear(Color.YELLOW, plot, 133, 150);
        assertNear(new Color(255, 128, 0), plot, 200, 150);
        assertNear(Color.RED, plot, 266, 150);
        // The point with value 0 leaves the black map unchanged.
        assertNear(Color.BLACK, plot, 333, 150);
    }
}
