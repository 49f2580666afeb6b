/*
 * Renders a binned value grid as colored squares over a base map and writes the result as JPEG.
 * drawImage_ takes the grid and its cell x and y coordinates from a loaded FileReadArrayEx, parses
 * the bin size and the comma-separated bbox, reads the base map and passes all of it to plot. plot
 * paints every positive cell as a square whose lower-left corner is the cell's scaled coordinate,
 * drawing straight onto the given image.
 */
package cgl.ogc.wms.client.services.pi;

import cgl.ogc.wms.client.utils.Debug;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

public class NewPlot
{

	public void drawImage_(String step_,
									String map1,
									FileReadArrayEx frax,
									String bbox,
									String mapheigth,
									String mapwidth,
									String outputfile)
	{
		Debug.debugMethodBegin();
		
		double[][] data = frax.getData();
		double[] x = frax.getColumnx();
		double[] y = frax.getColumny();
		double step=Double.parseDouble(step_);
		Debug.debugSimpleMessage("####     BIN SIZE : " + step);
		
       StringTokenizer st = new StringTokenizer(bbox,",");
       double xmin = Double.parseDouble(st.nextToken());
       double ymin = Double.parseDouble(st.nextToken());
       double xmax = Double.parseDouble(st.nextToken());
       double ymax = Double.parseDouble(st.nextToken());
       
       URL url=null;
       try
       {
          url = new URL(map1);
       }
       catch(MalformedURLException ex)
       {
          Debug.debugException(ex, "MalformedURLs");
       	Debug.debugMethodEnd();
       }
    
       BufferedImage im = null;
       try{
           	im=ImageIO.read(url);
       }
       catch(IOException ex1)
       {
          	Debug.debugException(ex1, "IOEXCEPTION");
       	Debug.debugMethodEnd();
       }
       
       // If the base map cannot be read, im stays null and plot draws on a blank 400x400 image
       // instead. The map size strings are not needed: the base map has that size.
       this.plot(step, xmin,  ymin,  xmax,  ymax, x, y, data,  outputfile, im);
	
		
	    Debug.debugMethodEnd();	
	}
	
	
	/////////
	//ONLY FOR TESTING
	public static void main(String[] args)
	{
		NewPlot np = new NewPlot();
		String outfile = "C:/dummy.jpeg";
		String step = "0.2";
		String bbox = "-124.750000,32.359997,-113.549995,42.759998";
		
		StringTokenizer st = new StringTokenizer(bbox,",");
       double xmin = Double.parseDouble(st.nextToken());
       double ymin = Double.parseDouble(st.nextToken());
       double xmax = Double.parseDouble(st.nextToken());
       double ymax = Double.parseDouble(st.nextToken());
       
       
       // The grid size follows from the bbox and step: (-113.549995 - -124.75) / 0.2 = 56.000025
       // truncates to 56, and adding 1 gives 57 columns; 10.400001 / 0.2 likewise gives 53 rows.
       // These must match how the data file was binned.
       int colnum = (int)((xmax-xmin)/Double.parseDouble(step))+1;
		int rownum = (int)((ymax-ymin)/Double.parseDouble(step))+1;
       
       System.out.println("hellooooooooooooooooooooooooooooooo");
		System.out.println("colnum : " + colnum);
		System.out.println("rownum : " + rownum);
		
		FileReadArrayEx frax = new FileReadArrayEx("C:/jbproject/aaa/aaa/seismicdata.txt", rownum, colnum);
		System.out.println("kkkkkkkkkkkkkkkkkkkkkkkkkkkkkk");	
		
		double[][] data = frax.getData();
		frax.getColumnx();
		frax.getColumny();
		
		np.displayDataArray(data);
	
		String basemap = "file:///C:/jbproject/aaa/aaa/images/dynamic/mymap_1132044963531.jpeg";
		np.drawImage_(step,basemap,frax,bbox,"400","400",	outfile);
	}
	
	 /**
	  * data[i][j] is the cell at x[i], y[j], so x needs at least data.length entries and y at
	  * least data[i].length entries. The image passed in is drawn on and then written out, so a
	  * caller's base map is changed in place.
	  */
	 public void  plot(double step, double minx, double miny, double maxx, double maxy, double[] x, double[] y, double[][] data, String outfile,BufferedImage img)
	{
		Debug.debugMethodBegin();
		
		// YELLOW := <= 0.0005
		// ORANGE := <= 0.005
		// RED := <= 0.2
		// WHITE := > 0.2 
		double[] levels = new double[4];
		levels[0] = 0;
		levels[1] = 0.0005;
		levels[2] = 0.005;
		levels[3] = 0.2;
	
		if(img == null)
			img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		// The grid is scaled to the base map's size.
		int width=img.getWidth();
		int heigth=img.getHeight();
	        
		Graphics2D g = img.createGraphics();
        
        
       // STEP 1
		
		int boxminx=0;
		int boxminy=0;
		
		// The square side comes from the x extent only. With step 0.2, width 11.200005 and a map
		// 400 pixels wide this gives 7 pixels.
		int realstep=(int)(step*width/(maxx-minx));
		for(int i=0; i<data.length; i++ )
		{
			for(int j=0; j<data[i].length; j++)
			{
				if(data[i][j] > levels[0] )
				{
					// White is the default for values above 0.2, and the tests that follow
					// override it for the lower bands. For example, 0.003 fails the 0.0005 test,
					// passes the 0.005 test and is drawn orange. Cells at zero or below are
					// skipped.
					g.setColor(Color.white);
					
					if(data[i][j] <= levels[1])
					{
						g.setColor(Color.yellow);
					}
					else if( data[i][j] <= levels[2])
					{
						g.setColor(Color.orange);
					}
				
					else if(data[i][j] <= levels[3])
					{
						g.setColor(Color.red);
					}
					
					double t1= x[i] - minx;
					double t2= y[j] - miny;
					
					// On a 400x400 map, a cell at x = minx, y = miny gives boxminx 0 and boxminy
					// 0, so with a 7 pixel step its square covers rows 393 to 399 along the bottom
					// edge.
					boxminx= (int)(t1 * width / (maxx - minx));
					boxminy= (int)(t2 * heigth / (maxy - miny));
					
					// image y axis points down, so the square reaches up from its y
					g.fillRect(boxminx, heigth-boxminy-realstep, realstep, realstep);
					
								}
					
				}
			}
		
		        
		//	STEP 2
        	try
		{
			File file = new File(outfile);
			// A write failure is caught and dropped without any log.
			ImageIO.write(img, "jpeg", file);
		}
		catch(IOException e)
       {
       }

        	g.dispose();
		Debug.debugMethodEnd();
	}
	
	
	public void displayDataArray(double[][] data)
	{
		
	    // count rises for every cell, not only for printed ones, so each printed number is the
	    // cell's 1-based position in row-by-row order; with 53 cells per row, data[1][0] prints as
	    // 54.
	    int count=1;
	    
		for(int i=0;i<data.length;i++)
		{
			for(int j=0;j<data[i].length;j++)
			{
			    if(data[i][j] >0)
			    {
				 
			        System.out.println(count + ":     data[" + i + "]" + "[" + j + "] : " +data[i][j]);
				System.out.println("------------------------------------------------------ " + count);
				}
				count++;
			}
		}
	}
}
