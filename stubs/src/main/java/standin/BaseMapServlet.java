/*
 * Stand-in for the OnEarth WMS that serves the satellite base map (World:Base), which cannot be
 * reached here: answers a GetMap query with a plain JPEG of the width and height asked, the sea
 * colour with a graticule every 10 degrees of the bbox. Mapped at /basemap (web.xml).
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BaseMapServlet extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        int width = Integer.parseInt(request.getParameter("width"));
        int height = Integer.parseInt(request.getParameter("height"));
        String[] bbox = request.getParameter("bbox").split(",");
        double minx = Double.parseDouble(bbox[0]);
        double miny = Double.parseDouble(bbox[1]);
        double maxx = Double.parseDouble(bbox[2]);
        double maxy = Double.parseDouble(bbox[3]);

        BufferedImage map = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = map.createGraphics();
        g.setColor(new Color(40, 70, 120));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(120, 150, 190));
        for (double lon = Math.ceil(minx / 10) * 10; lon <= maxx; lon += 10) {
            int x = (int) ((lon - minx) * width / (maxx - minx));
            g.drawLine(x, 0, x, height);
        }
        for (double lat = Math.ceil(miny / 10) * 10; lat <= maxy; lat += 10) {
            int y = (int) ((maxy - lat) * height / (maxy - miny));
            g.drawLine(0, y, width, y);
        }
        g.dispose();
        response.setContentType("image/jpeg");
        ImageIO.write(map, "jpg", response.getOutputStream());
    }
}
