/*
 * Plots scattered samples as small colored squares on a JPEG image, either over a base map read
 * from a URL or on a blank 400x300 image. Input comes as three parallel string rows, one column
 * per point: data[0] holds x, data[1] holds y and data[2] the value. Each draw method parses the
 * comma-separated bbox, maps every point to pixels through a getXYpoints overload, picks a color
 * from the band the value falls in and writes the image as JPEG to the output path. Points whose
 * value is zero, negative or above 1.0 are not drawn.
 */
package cgl.ogc.wms.client.services.pi;

import cgl.ogc.wms.client.utils.ArrayUtil;
import cgl.ogc.wms.client.utils.Debug;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;

public class ColorPoints{

   public ColorPoints(){
   }

   
   //////////////
   // WAS USED ONLY FOR TESTING
   public static void main(String[] args)
   {
     new ColorPoints();
     // READ THE DATA FROM FILE
     PlotPoints pp = new PlotPoints();
     Vector test = pp.readFromFile("PiWmsClient/seismicdata.txt");
     pp.getSeismicInStringArray(test);
     String bbox = "-124.85, 32.26, -113.56, 42.75";
     String base = "file:///C:/jbproject/PiWmsClient/PiWmsClient/images/dynamic/mymap_1119249745015";
   }
    
   /**
    * Draw the points to the map
    */
    public void drawImage_(String map1, String data[][],
                              String bbox, String mapheigth, String mapwidth, String outputfile)
    {
        // The base map read from map1 is drawn on directly and then written to outputfile.
        // mapheigth and mapwidth must be numeric strings giving the pixel size that the points are
        // scaled to, since getXYpoints parses them for each point.
        Debug.debugMethodBegin();
        Debug.debugSimpleMessage("Image will be written to file : " + outputfile);

        /*---------------------------------------------------
        STEP 1
        ---------------------------------------------------*/
       URL url=null;
       try{
          url = new URL(map1);
       }
       catch(MalformedURLException ex){
          Debug.debugException(ex, "MalformedURLs");
       }
    
       BufferedImage im = null;
       try{
           // ImageIO.read gives null if no installed reader handles the stream, so the base map
           // must be in a format ImageIO can decode before createGraphics is called on it.
           im=ImageIO.read(url);
       }
       catch(IOException ex1){
          Debug.debugException(ex1, "IOEXCEPTION");
       }
       Graphics2D g = im.createGraphics();
        
      // The count of positive values is only logged; it does not limit which points are drawn.
      int count=0;
      for(int i=0; i < data[0].length; i++)
      {
          if(Double.parseDouble(data[2][i])>0.0)
          {
            count++;
          }
      }
      Debug.debugSimpleMessage(" THE NUMBER OF POZITIF PLOT : " + count);
      
      // GET THE BBOX MIN AND MAX VALUES
      StringTokenizer st = new StringTokenizer(bbox,",");
      // bbox is read as "minx, miny, maxx, maxy". Double.parseDouble trims the space after each
      // comma, so "-124.85, 32.26, -113.56, 42.75" parses to four numbers; fewer than four tokens
      // makes nextToken throw NoSuchElementException.
      double xmin = Double.parseDouble(st.nextToken());
      double ymin = Double.parseDouble(st.nextToken());
      double xmax = Double.parseDouble(st.nextToken());
      double ymax = Double.parseDouble(st.nextToken());
      Debug.debugSimpleMessage(" bbox : " + xmin + " " + ymin + " " + xmax + " " + ymax);
      

      // GET THE DATA POINTS = X & Y VALUES
      int[][] xypoints = getXYpoints(data, xmin, ymin, xmax, ymax,mapwidth,mapheigth);

      // doubledata keeps each value at its original point index. The helper gets a clone, so
      // whatever it does to its argument leaves doubledata as it was, and newr supplies the point
      // indices in the order they are drawn. Where squares overlap, one drawn later covers an
      // earlier one.
      ArrayUtil a = new ArrayUtil();
      double[] doubledata = a.convertStringToDouble(data[2]);
      int[] newr =  a.getIndexNumbersSorted(doubledata.clone());

      for(int i=0; i < newr.length; i++)
      {
          // ORDER : RGB

          // COLOR THE PLOT
          int red = 255;
          int green = 255;
          int blue= 255;

          // Bands, upper bound inclusive: (0, 0.0005] pale yellow (255,255,128), (0.0005, 0.005]
          // yellow (255,255,0), (0.005, 0.2] orange (255,128,0), (0.2, 1.0] red (255,0,0). A value
          // of 0.003 fails the first test and passes the second, so it is drawn yellow. Any other
          // value fails all four tests and draws nothing.
          if(doubledata[newr[i]]<=0.0005 && doubledata[newr[i]]>0.0)
          {
             blue = 128;
             g.setColor(new Color(red, green, blue));
               int indexx=xypoints[0][newr[i]];
               int indexy=xypoints[1][newr[i]];

               // The 6x6 square starts 3 pixels left of and above the point, so it is centered on
               // it; any part past the image edge is clipped by Graphics2D.
               g.fillRect(indexx-3,indexy-3,6,6);
          }
          else if(doubledata[newr[i]]<=0.005 && doubledata[newr[i]]>0.0005)
          {
             blue = 0;
             g.setColor(new Color(red, green, blue));
               int indexx=xypoints[0][newr[i]];
               int indexy=xypoints[1][newr[i]];
               g.fillRect(indexx-3,indexy-3,6,6);
          }
          else if(doubledata[newr[i]]<=0.2 && doubledata[newr[i]]>0.005)
          {
             green = 128;
             blue = 0;
             g.setColor(new Color(red, green, blue));
               int indexx=xypoints[0][newr[i]];
               int indexy=xypoints[1][newr[i]];
               g.fillRect(indexx-3,indexy-3,6,6);
          }
          else if(doubledata[newr[i]]<=1.0 && doubledata[newr[i]]>0.2)
          {
             green = 0;
             blue = 0;
             g.setColor(new Color(red, green, blue));
               int indexx=xypoints[0][newr[i]];
               int indexy=xypoints[1][newr[i]];
               g.fillRect(indexx-3,indexy-3,6,6);
          }
      }

      /*---------------------------------------------------
      STEP 2
      ---------------------------------------------------*/
      try{
          // The image is encoded as JPEG whatever extension outputfile has; a write failure is
          // only logged.
          File file = new File(outputfile);
          ImageIO.write(im, "jpeg", file);
      }catch(IOException e){
          Debug.debugException(e, "Image can't be written !!! ");
      }

        g.dispose();
        Debug.debugMethodEnd();
     }


    /**
     * Draw the points to a blank 400x300 image
     */
     public void drawImage(String data[][],
                              String bbox, String outputfile)
     {
         // Same plotting as drawImage_, but on a new 400x300 TYPE_INT_RGB image, which starts all
         // black, and scaled with the fixed-size getXYpoints overload.
         Debug.debugMethodBegin();
         Debug.debugSimpleMessage("Image will be written to file : " + outputfile);

         /*---------------------------------------------------
         STEP 1
         ---------------------------------------------------*/
         BufferedImage im = null;
         Graphics2D g = null;
        im = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);

        g = im.createGraphics();

       int count=0;
       for(int i=0; i < data[0].length; i++)
       {
           if(Double.parseDouble(data[2][i])>0.0)
           {
             count++;
           }
       }
       Debug.debugSimpleMessage(" THE NUMBER OF POZITIF PLOT : " + count);

       // GET THE BBOX MIN AND MAX VALUES
       StringTokenizer st = new StringTokenizer(bbox,",");
       double xmin = Double.parseDouble(st.nextToken());
       double ymin = Double.parseDouble(st.nextToken());
       double xmax = Double.parseDouble(st.nextToken());
       double ymax = Double.parseDouble(st.nextToken());
       Debug.debugSimpleMessage(" bbox : " + xmin + " " + ymin + " " + xmax + " " + ymax);


       // GET THE DATA POINTS = X & Y VALUES
       int[][] xypoints = getXYpoints(data, xmin, ymin, xmax, ymax);

       ArrayUtil a = new ArrayUtil();
       double[] doubledata = a.convertStringToDouble(data[2]);
       int[] newr =  a.getIndexNumbersSorted(doubledata.clone());

       for(int i=0; i < newr.length; i++)
       {
           // ORDER : RGB

           // COLOR THE PLOT
           int red = 255;
           int green = 255;
           int blue= 255;

           if(doubledata[newr[i]]<=0.0005 && doubledata[newr[i]]>0.0)
           {
              blue = 128;
              g.setColor(new Color(red, green, blue));
                int indexx=xypoints[0][newr[i]];
                int indexy=xypoints[1][newr[i]];
                // Here the point is the square's top-left corner rather than its center, so each
                // square sits 3 pixels right of and below where drawImage_ places it.
                g.fillRect(indexx,indexy,6,6);
           }
           else if(doubledata[newr[i]]<=0.005 && doubledata[newr[i]]>0.0005)
           {
              blue = 0;
              g.setColor(new Color(red, green, blue));
                int indexx=xypoints[0][newr[i]];
                int indexy=xypoints[1][newr[i]];
                g.fillRect(indexx,indexy,6,6);
           }
           else if(doubledata[newr[i]]<=0.2 && doubledata[newr[i]]>0.005)
           {
              green = 128;
              blue = 0;
              g.setColor(new Color(red, green, blue));
                int indexx=xypoints[0][newr[i]];
                int indexy=xypoints[1][newr[i]];
                g.fillRect(indexx,indexy,6,6);
           }
           else if(doubledata[newr[i]]<=1.0 && doubledata[newr[i]]>0.2)
           {
              green = 0;
              blue = 0;
              g.setColor(new Color(red, green, blue));
                int indexx=xypoints[0][newr[i]];
                int indexy=xypoints[1][newr[i]];
                g.fillRect(indexx,indexy,6,6);
           }
       }

         /*---------------------------------------------------
         STEP 2
         ---------------------------------------------------*/
      try{
          File file = new File(outputfile);
          ImageIO.write(im, "jpeg", file);
      }catch(IOException e){
          Debug.debugException(e, "Image can't be written !!! ");
      }

        g.dispose();
        Debug.debugMethodEnd();
     }

   
   /**
    * Marks every data index whose Z value is positive with 1, all others with 0
    * @param   data WHOLE DATA SET
    * @return  INT[] INDEX FLAGS
    */
   public int[] getPstvIndexesArray(String[][] data)
   {
       // The flags array has one slot per value in data[2]; a value that is not numeric throws
       // NumberFormatException.
       int[] pind = new int[data[2].length];

       for(int i=0; i < data[2].length; i++)
       {
           if(Double.parseDouble(data[2][i])>0.0)
           {
             pind[i]=1;
           }
           else
           {
              pind[i]=0;
           }
       }
       return pind;
   }

   /**
    * With bbox -124.85, 32.26, -113.56, 42.75, the midpoint (-119.205, 37.505) gives x = 5.645 *
    * 400 / 11.29 = 200 and y = 300 - 5.245 * 300 / 10.49 = 150. A bbox with zero width or height
    * divides by zero in double arithmetic.
    */
   public int[][] getXYpoints(String[][] data, double minx, double miny, double maxx, double maxy)
   {
        double[] xPoints = new double[data[0].length];
        double[] yPoints = new double[data[0].length];

       for(int i=0; i < data[0].length; i++)
       {
               // scale to a 400x300 pixel image, y axis flipped
               double x = (Double.parseDouble(data[0][i]) - minx) * 400 / (maxx - minx);
               double y = Double.parseDouble(data[1][i]);
               y = 300 - (y - miny) * 300 / (maxy - miny);

               xPoints[i] = x;
               yPoints[i] = y;
       }
      
       int[] intxPoints = new int[data[0].length];
       int[] intyPoints = new int[data[0].length];

       for(int i=0; i < xPoints.length; i++)
       {
         // The int cast truncates toward zero, so 199.9 becomes 199 and -0.5 becomes 0. Points
         // outside the bbox map to pixels outside the image.
         intxPoints[i] = (int) xPoints[i];
         intyPoints[i] = (int) yPoints[i];
       }

       // The rows that new int[2][n] allocates are replaced by the two arrays built above; row 0
       // holds x and row 1 holds y, index-aligned with the input points.
       int[][] xypoints = new int[2][data[0].length];
       xypoints[0]=intxPoints;
       xypoints[1]=intyPoints;

       return xypoints;
   }
    /**
     * Same mapping, with the pixel size parsed from mapwidth and mapheigth; for "400" and "300" it
     * gives the same pixels as the fixed overload. If data has at least one point, size strings
     * that are not numeric throw NumberFormatException.
     */
    public int[][] getXYpoints(String[][] data, double minx, double miny, double maxx, double maxy,String mapwidth,String mapheigth)
    {
         double[] xPoints = new double[data[0].length];
         double[] yPoints = new double[data[0].length];

        for(int i=0; i < data[0].length; i++)
        {
                double x = (Double.parseDouble(data[0][i]) - minx) * Double.parseDouble(mapwidth) / (maxx - minx);
                double y = Double.parseDouble(data[1][i]);
                y = Double.parseDouble(mapheigth) - (y - miny) * Double.parseDouble(mapheigth) / (maxy - miny);

                xPoints[i] = x;
                yPoints[i] = y;
        }

        int[] intxPoints = new int[data[0].length];
        int[] intyPoints = new int[data[0].length];

        for(int i=0; i < xPoints.length; i++)
        {
          intxPoints[i] = (int) xPoints[i];
          intyPoints[i] = (int) yPoints[i];
        }

        int[][] xypoints = new int[2][data[0].length];
        xypoints[0]=intxPoints;
        xypoints[1]=intyPoints;

        return xypoints;
    }
      /**
       * Mirrors x as well as y: minx maps to pixel 400 and maxx to 0, so the plot is flipped left
       * to right compared with getXYpoints.
       */
      public int[][] getXYpoints2(String[][] data, double minx, double miny, double maxx, double maxy)
   {
        double[] xPoints = new double[data[0].length];
        double[] yPoints = new double[data[0].length];

       for(int i=0; i < data[0].length; i++)
       {
               // both axes flipped
               double x = Double.parseDouble(data[0][i]);
               x= 400 - (x - minx) * 400 / (maxx - minx);
               double y = Double.parseDouble(data[1][i]);
               y = 300 - (y - miny) * 300 / (maxy - miny);

               xPoints[i] = x;
               yPoints[i] = y;
       }

      
       int[] intxPoints = new int[data[0].length];
       int[] intyPoints = new int[data[0].length];

       for(int i=0; i < xPoints.length; i++)
       {
         intxPoints[i] = (int) xPoints[i];
         intyPoints[i] = (int) yPoints[i];
       }

       int[][] xypoints = new int[2][data[0].length];
       xypoints[0]=intxPoints;
       xypoints[1]=intyPoints;

       return xypoints;
   }

}
