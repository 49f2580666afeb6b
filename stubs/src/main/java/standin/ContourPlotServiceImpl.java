/*
 * Stand-in for the SciPlot contour plotting service, which cannot be had here: getContourMap draws
 * the contour lines of the small data grid shipped with it (standin/contour/grid.txt, rows of
 * values, the first row at the top) on a 400 x 300 picture and sends the picture as a SOAP
 * attachment, as the WMS sends its maps. Deployed as the Axis service ContourPlotService
 * (server-config.wsdd).
 */
package standin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.imageio.ImageIO;
import javax.mail.util.ByteArrayDataSource;

public class ContourPlotServiceImpl {

    private static final int WIDTH = 400;
    private static final int HEIGHT = 300;
    private static final double[] LEVELS = {10, 30, 50, 70, 90};
    private static final Color[] COLORS = {Color.BLUE, Color.CYAN, Color.YELLOW, Color.ORANGE, Color.RED};

    public Object getContourMap() throws Exception {
        double[][] grid = grid();
        BufferedImage plot = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = plot.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setStroke(new BasicStroke(2));
        double dx = WIDTH / (double) (grid[0].length - 1);
        double dy = HEIGHT / (double) (grid.length - 1);
        for (int l = 0; l < LEVELS.length; l++) {
            g.setColor(COLORS[l]);
            for (int j = 0; j < grid.length - 1; j++) {
                for (int i = 0; i < grid[j].length - 1; i++) {
                    // where the level crosses the cell's edges, walking round its corners
                    double[][] corners = {{i, j}, {i + 1, j}, {i + 1, j + 1}, {i, j + 1}};
                    List crossings = new ArrayList();
                    for (int c = 0; c < 4; c++) {
                        double[] a = corners[c];
                        double[] b = corners[(c + 1) % 4];
                        double va = grid[(int) a[1]][(int) a[0]];
                        double vb = grid[(int) b[1]][(int) b[0]];
                        if ((va < LEVELS[l]) != (vb < LEVELS[l])) {
                            double t = (LEVELS[l] - va) / (vb - va);
                            crossings.add(new double[] {(a[0] + t * (b[0] - a[0])) * dx, (a[1] + t * (b[1] - a[1])) * dy});
                        }
                    }
                    for (int k = 0; k + 1 < crossings.size(); k += 2) {
                        double[] p = (double[]) crossings.get(k);
                        double[] q = (double[]) crossings.get(k + 1);
                        g.drawLine((int) p[0], (int) p[1], (int) q[0], (int) q[1]);
                    }
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(plot, "jpg", jpeg);
        return new DataHandler(new ByteArrayDataSource(jpeg.toByteArray(), "image/jpeg"));
    }

    private static double[][] grid() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                ContourPlotServiceImpl.class.getResourceAsStream("/standin/contour/grid.txt"), "US-ASCII"));
        List rows = new ArrayList();
        for (String line; (line = in.readLine()) != null;) {
            String[] values = line.trim().split("\\s+");
            double[] row = new double[values.length];
            for (int i = 0; i < values.length; i++) {
                row[i] = Double.parseDouble(values[i]);
            }
            rows.add(row);
        }
        in.close();
        return (double[][]) rows.toArray(new double[rows.size()][]);
    }
}
