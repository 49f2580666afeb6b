package cgl.ogc.wms.client.services.pi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** How a PI grid is read (FileReadArrayEx) and drawn (NewPlot). */
public class PlotRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A grid over 0,0,2,2 with bin 1: 3 columns of 3 values, column by column. */
    private File file;

    private FileReadArrayEx grid(String... values) throws Exception {
        file = folder.newFile();
        FileWriter w = new FileWriter(file);
        for (int i = 0; i < 9; i++) {
            w.write((i / 3) + " " + (i % 3) + " " + values[i] + "\n");
        }
        w.close();
        return new FileReadArrayEx(file.getPath(), 3, 3);
    }

    @Test
    public void linesFillTheGridColumnByColumn() throws Exception {
        FileReadArrayEx frax = grid("0", "0.1", "0.2", "1", "1.1", "1.2", "2", "2.1", "2.2");
        assertArrayEquals(new double[] {0, 1, 2}, frax.getColumnx(), 0);
        assertArrayEquals(new double[] {0, 1, 2}, frax.getColumny(), 0);
        assertEquals(1.2, frax.getData()[1][2], 0);
        assertEquals(2.1, frax.getData()[2][1], 0);
        // the grid is read anew from the file, however often it is asked for
        assertEquals(2.1, frax.getdatainmatrix(file.getPath())[2][1], 0);
        assertEquals(1.2, frax.getdatainmatrix(file.getPath())[1][2], 0);
        // the PI output is read from the link given
        assertTrue(new Seismic().writeToStringFromLink(file.toURI().toString()).startsWith("0 0 0\n0 1 0.1\n"));
    }

    private static boolean near(BufferedImage image, int x, int y, Color c) {
        Color p = new Color(image.getRGB(x, y));
        return Math.abs(p.getRed() - c.getRed()) < 40 && Math.abs(p.getGreen() - c.getGreen()) < 40
                && Math.abs(p.getBlue() - c.getBlue()) < 40;
    }

    @Test
    public void valuesArePaintedInBandsAtTheirPlaceOnTheMap() throws Exception {
        BufferedImage base = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        File map = folder.newFile("map.jpg");
        ImageIO.write(base, "jpg", map);
        File out = new File(folder.getRoot(), "plot");
        // columns x = 0, 1, 2 and rows y = 0, 1, 2 on a 300 x 300 map of 0,0,3,3
        new NewPlot().drawImage_("1", map.toURI().toString(), grid("0.3", "0.0004", "0.004", "0", "0.1", "0.5", "0", "-1", "0"),
                "0,0,3,3", "300", "300", out.getPath());
        BufferedImage plot = ImageIO.read(out);
        // a value's square starts at its x and reaches up from its y; zero or less is not drawn
        assertTrue(near(plot, 50, 250, Color.WHITE));
        assertTrue(near(plot, 50, 150, Color.YELLOW));
        assertTrue(near(plot, 50, 50, Color.ORANGE));
        assertTrue(near(plot, 150, 150, Color.RED));
        assertTrue(near(plot, 150, 50, Color.WHITE));
        assertTrue(near(plot, 150, 250, Color.BLACK));
        assertTrue(near(plot, 250, 150, Color.BLACK));
        assertTrue(near(plot, 250, 250, Color.BLACK));
    }
}
