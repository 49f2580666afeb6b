/*
 * Draws GML geometries over an existing map image. createMap reads the file with PullParse and
 * converts each coordinate string to pixel arrays with getXYpoints, using the bounding box and
 * image size. It paints points as cyan dots, line strings as polylines and linear rings as filled
 * blue polygons, directly onto the image it was given.
 */
package cgl.ogc.wms.client.services.ieiss;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.xmlpull.v1.XmlPullParserException;

public class WMSLight {


  /**
   * Sample run with a fixed bounding box, fixed file paths and a 400 by 400 image; read and write
   * errors are dropped.
   */
  public static void main(String[] args) {

    WMSLight wmslight = new WMSLight();

    String bbox = "-88,24,-79,32";
    String filepath = "C:/jbproject/aaa/aaa/epoa.gml";
    // base map
    String base = "file:///C:/jbproject/aaa/aaa/images/dynamic/mymap_1125866337576";
    BufferedImage img = null;
    try {
      img = wmslight.createMap(base, bbox, filepath, "400", "400", ImageIO.read(new java.net.URL(base)));
    }
    catch(java.io.IOException jie) {}
     File file = new File("C:/temp/ays.jpeg");
     try {
     ImageIO.write(img, "jpg", file);
     }
     catch(java.io.IOException jie) {}

  }

  /**
   * bbox must hold four comma-separated numbers: minX,minY,maxX,maxY. Returns the same image it
   * was passed, now drawn on, or null when the file cannot be read or parsed. A bad number in bbox
   * or in the size strings throws.
   */
  public BufferedImage createMap(String map1, String bbox, String filepath,
                                 String mheigth, String mwidth, BufferedImage im) {
    int heigth = Integer.parseInt(mheigth);

    int width = Integer.parseInt(mwidth);

    Graphics2D g = im.createGraphics();

    PullParse pp = new PullParse();
    Vector temp = new Vector();
    try {

      Vector gelements = pp.getCoordinates(filepath);

      StringTokenizer st = new StringTokenizer(bbox, ",");

      String minX = st.nextToken();
      String minY = st.nextToken();
      String maxX = st.nextToken();
      String maxY = st.nextToken();

      // element 0 of each vector is the geometry type, the rest are coordinate strings
      for (int k = 0; k < gelements.size(); k++) {
        temp = (Vector) gelements.elementAt(k);
        for (int i = 1; i < temp.size(); i++) {

          int[][] xypoints = getXYpoints( (String) temp.elementAt(i),
                                         Double.parseDouble(minX),
                                         Double.parseDouble(minY),
                                         Double.parseDouble(maxX),
                                         Double.parseDouble(maxY), heigth,
                                         width);

          if ( ( (String) temp.elementAt(0)).equals("gml:Point")) {
            Color c = g.getColor();
            g.setColor(Color.cyan);
            // The 7-pixel dot starts 3 pixels up and left of the point, so it is centred on it.
            g.fillOval(xypoints[0][0] - 3, xypoints[1][0] - 3, 7, 7);
            g.setColor(c);
          }
          else if ( ( (String) temp.elementAt(0)).equals("gml:LineString")) {
            g.drawPolyline(xypoints[0], xypoints[1], xypoints[0].length);
          }
          else if ( ( (String) temp.elementAt(0)).equals("gml:LinearRing")) {
            g.setColor(Color.blue);
            g.fillPolygon(xypoints[0], xypoints[1], xypoints[0].length);

          }
        }

      }

      return im;
    }
    catch (IOException e) {
    }
    catch (org.xmlpull.v1.XmlPullParserException xe) {
    }

    return null;

  }

  /**
   * Splits the string at whitespace into x,y tokens and scales each into the image: x becomes (x -
   * minx) * width / (maxx - minx), and y is flipped as height - (y - miny) * height / (maxy -
   * miny); both are cut to int. Example with bbox -88,24,-79,32 and a 400 by 400 image: -86,30
   * gives x = 2*400/9 = 88.8, so 88, and y = 400 - 6*400/8 = 100. Row 0 of the result holds the x
   * values and row 1 the y values.
   */
  public int[][] getXYpoints(String polygon, double minx, double miny, double maxx,
                          double maxy, int heigth, int width) {

    StringTokenizer st = new StringTokenizer(polygon);
    Vector xpoint = new Vector();
    Vector ypoint = new Vector();
    while(st.hasMoreTokens()) {
      String point = st.nextToken();
      // A token without a comma makes the substring on the next line throw.
      String yp = point.substring(point.indexOf(",") + 1);
      String xp = point.substring(0, point.indexOf(","));
      xpoint.add(xp);
      ypoint.add(yp);
    }


    double x = 0.0;
    double y = 0.0;

    int[] xPoints = new int[xpoint.size()];
    int[] yPoints = new int[xpoint.size()];

    // map world coordinates from the bbox onto image pixels (y axis flipped)
    for (int i = 0; i < xpoint.size(); ++i) {
      x = ( (Double.parseDouble( (String) xpoint.elementAt(i))) -minx) * width
          / (maxx - minx);
      y = (Double.parseDouble( (String) ypoint.elementAt(i)));
      y = (heigth - (y - miny) * heigth / (maxy - miny));
      xPoints[i] = (int) x;
      yPoints[i] = (int) y;
    }

    int[][] xypoints = new int[2][xpoint.size()];
    xypoints[0] = xPoints;
    xypoints[1] = yPoints;
    return xypoints;

  }

}
