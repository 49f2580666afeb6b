package cgl.ogc.wms.client;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;

import javax.imageio.ImageIO;

/**
 * Creates scalebar images (distance, kilometre and degree scales) and stores them as JPEG files.
 */
public class ScaleBar {

	public static void main(String[] args) {
		ScaleBar scaleBar = new ScaleBar();
	}

	  //
	  // Draw a Distance-Scale to a Picture with specified length and filepath
	  //
	  public void createBar(int length, String filename)
	  {
	    // The 40 extra pixels leave a 20-pixel margin on each side for the end labels. Length 160
	    // gives a 200-pixel image with the bar from x=20 to x=180.
	    int rlength = length+40;
	 	int h=30;
	    // Prepare the image buffer
	    BufferedImage im = new BufferedImage(rlength, h, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g = im.createGraphics();
	    // Background is filled manually
	    g.setColor(new Color(94, 125, 126));
	    // Only the lower rows and the two 21-pixel top corners get the background. The top strip
	    // over the bar stays black from the new buffer, so the unfilled even quarters show as
	    // black segments.
	    g.fillRect(0, 6, rlength, h);
	    g.fillRect(0, 0, 21, 6);
	    g.fillRect(rlength-20, 0, 21, 6);
	    g.setColor(Color.WHITE);
	    // Only quarters 1 and 3 are painted white. With length 160 they start at x=60 and x=140
	    // and are 39 pixels wide, leaving a 1-pixel gap. i*length/4 is integer arithmetic, so
	    // lengths not divisible by 4 are truncated.
	    for(int i=0;i<=4;i++)
	    	if(i%2!=0)
	    		{g.fillRect(i*length/4+20, 0, (length/4)-1, 5);
	    		}
	    g.setColor(Color.WHITE);
	    g.drawString("0", 20, 28);
	    // Length 160 prints 40, 80, 120, 160 at x=50, 90, 130, 170.
	    for(int i=1;i<=4;i++)
	    	{g.drawString(Integer.toString(i*length/4), i*length/4+10, 28);
	    	}
	    // Store the image under the given filename in JPEG format
	    try {
	      // An IOException is caught without any report, so the caller cannot tell whether the
	      // file was written.
	      File file = new File(filename);
	      // Encode the file into a JPG image and store it in file.
	      ImageIO.write(im, "jpg", file);
	    }
	    catch (IOException e) {
	    }
	    g.dispose ();
	  }
	  
	  //
	  // Draw a Kilometre-Scale for the given bounding box to a Picture with specified filepath
	  //
	  public void createBarKM(double BboxLeft, double BboxBottom, double BboxRight, double BboxTop, double heigth, double width, String filename)
	  {
	  	//Determine actual lenghth in KM:
	  	double lenghthInKM = getLengthInKM(BboxLeft, BboxBottom, BboxRight, BboxTop, heigth, width);
	  	//Determine Image-Length (in Pixels)
	  	double lenghthInPixel = Math.sqrt((heigth*heigth)+(width*width));
	  	//Kilometres per pixel (length in km/length in pixels)
	  	double scale = lenghthInKM / lenghthInPixel;
	    // The scale is kilometres per pixel along the box diagonal but is applied to horizontal
	    // offsets. For example, 300x400 pixels gives a 500-pixel diagonal. Only width sets the bar
	    // length.
	    int length = (int) width;
	    //Increase length more then width too possibble more legend-space
	    int rlength = length+40;
	    
	 	int h=30;
	    // Prepare the image buffer
	    BufferedImage im = new BufferedImage(rlength, h, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g = im.createGraphics();
	    // Background is filled manually
	    g.setColor(new Color(94, 125, 126));
	    g.fillRect(0, 6, rlength, h);
	    g.fillRect(0, 0, 21, 6);
	    g.fillRect(rlength-20, 0, 21, 6);
	    g.setColor(Color.WHITE);
	    for(int i=0;i<=4;i++)
	    	if(i%2!=0)
	    		{g.fillRect(i*length/4+20, 0, (length/4)-1, 5);
	    		}
	    
	    //Convert the values from double to the output format (2 digits)
		NumberFormat myFormat = NumberFormat.getInstance();
		// NumberFormat.getInstance uses the default locale, so the decimal separator depends on
		// the JVM locale.
		myFormat.setMaximumFractionDigits(2);
		//Temporary-Variable for the output-values
		double value = 0;
		
	    g.setColor(Color.WHITE);
	    g.drawString("0-km", 20, 28);
	    for(int i=1;i<=4;i++)
	    	{
	    	// The pixel offset is an int before it is multiplied by scale. With width 400, i=1
	    	// gives 100 pixels times scale.
	    	value = i*length/4*scale;
	    	g.drawString(myFormat.format(value) + "-km", i*length/4+10, 28);
	    	}
	    // Store the image under the given filename in JPEG format
	    try {
	      File file = new File(filename);
	      // Encode the file into a JPG image and store it in file.
	      ImageIO.write(im, "jpg", file);
	    }
	    catch (IOException e) {
	    }
	    g.dispose ();
	  }
	  
	 //
	 // Get-Length-Method to determine the Length in KM (Kilometers) of the BoundingBox
	 //
	 /*
	 *@param double BboxLeft - Left side of box
	 *@param double BboxBottom - Bottom side of box
	 *@param double BboxRight - Right side of box
	 *@param double BboxTop - Top side of box
	 *@param double heigth - maximal Pixels in Vertical
	 *@param double width - maximal Pixels in Horizontal
	 *@return double - Length of diagonale through box
	 */
	 public double getLengthInKM(double BboxLeft, double BboxBottom, double BboxRight, double BboxTop, double heigth, double width){
	 	double km=3;
	 	double CoordX_orig = BboxLeft;
	 	double CoordY_orig = BboxBottom;
	 	double CoordX = BboxRight;
	 	double CoordY = BboxTop;
		
	 	
		// acos(-1) is pi, so d2r converts degrees to radians.
		double d2r = Math.acos(-1.0)/180.0; 
	    double xf = 0; double yf = 0;

	    // Kilometres per degree of longitude at the bottom latitude
	    xf = d2r*Math.cos(d2r*CoordY_orig)*(6378.139*(1-(Math.sin(d2r*CoordY_orig)*Math.sin(d2r*CoordY_orig))/298247.0));
	    // Kilometres per degree of latitude
	    yf = 111.32;
	    
	    double x, y, dist;
	    // The box is treated as flat, and east-west distance uses the kilometres per degree at the
	    // bottom latitude only. At latitude 0, xf is d2r*6378.139, about 111.32, the same as yf,
	    // so a 1x1 degree box there gives about 157.4 km.
	    x =(CoordX - CoordX_orig) * xf;
	    y =(CoordY - CoordY_orig) * yf;
	    
		//Calculating dist between two spread points
	    dist = Math.sqrt(x*x + y*y);
	    
	 	return dist;
	 }

	 //
	 // This vertical scalebar present the y-axis-scale range (range for the y-axis in degrees)
	 //
	 public void createBarVertDgr(double BboxBottom, double BboxTop, double heigth, String filename)
		  {   
			//Degrees per pixel (length in degress/length in pixels)
		  	double scale = (BboxTop - BboxBottom)/heigth;
		  	
		    //Width of the Image
		    //Rather constant because bigger text
		    int w=25;
		    
		    // The image height is truncated to whole pixels, while scale keeps the unrounded
		    // value.
		    int heigth1 = (int) heigth;
		    
		    // Prepare the image buffer
		    BufferedImage im = new BufferedImage(w, heigth1, BufferedImage.TYPE_INT_RGB);
		    Graphics2D g = im.createGraphics();
		    
		    // Background is filled manually
		    g.setColor(new Color(94, 125, 126));
		    
		    //Background
		    g.fillRect(0, 0, w, heigth1);
		    
		    //Convert the values from double to the output format (2 digits)
			NumberFormat myFormat = NumberFormat.getInstance();
			myFormat.setMaximumFractionDigits(2);
			//Temporary-Variable for the output-values
			double value = 0;
			
		    g.setColor(Color.WHITE);
		    
		    Font fnt = new Font("Times New Roman",Font.PLAIN,10);
		    g.setFont(fnt);
		    //BOTTOM: 
		    g.drawString(myFormat.format(BboxBottom), 0, heigth1-2);
		  
		    // Labels sit at each quarter from the bottom, with the baseline 10 pixels below the
		    // tick so the i=4 label lands at y=10. Height 200 and box 0..50 give 0.25 degrees per
		    // pixel and labels 12.5, 25, 37.5, 50.
		    for(int i=1;i<=4;i++)
		    	{
		    	value = BboxBottom + (i * heigth1/4 * scale);
		    	g.drawString(myFormat.format(value), 0, (heigth1-(i*heigth1/4))+10);
		    	}
		    // Store the image under the given filename in JPEG format
		    try {
		      File file = new File(filename);
		      // Encode the file into a JPG image and store it in file.
		      ImageIO.write(im, "jpg", file);
		    }
		    catch (IOException e) {
		    }
		    g.dispose ();
		  }
	  
	 
	//
	// Create HorizontalDgr: horizontal scalebar showing the x-axis range in degrees
	//
	  public void createBarHrzDgr(double BboxLeft, double BboxRight, double width, String filename)
		  {   
			//Degrees per pixel (length in degress/length in pixels)
		  	double scale = (BboxRight - BboxLeft)/width;
		  	
		    // Width 400 and box 10..30 give 0.05 degrees per pixel, so the labels are 15, 20, 25,
		    // 30 at x=100, 200, 300, 400.
		    int length = (int) width;
		    
		    //Increase length more then width too possibble more legend-space
		    int rlength = length+40;
		    
		    //height 
		    int h = 20;
		    
		    // Prepare the image buffer
		    BufferedImage im = new BufferedImage(rlength, h, BufferedImage.TYPE_INT_RGB);
		    Graphics2D g = im.createGraphics();
		    
		    // Background is filled manually
		    g.setColor(new Color(94, 125, 126));
		    
		    //Background
		    g.fillRect(0, 0, rlength, h);
		    g.fillRect(0, 0, 21, 6);
		    g.fillRect(rlength-20, 0, 21, 6);
		   
		    
		    //Convert the values from double to the output format (2 digits)
			NumberFormat myFormat = NumberFormat.getInstance();
			myFormat.setMaximumFractionDigits(2);
			//Temporary-Variable for the output-values
			double value = 0;
			
		    g.setColor(Color.WHITE);
		    
		    Font fnt = new Font("Times New Roman",Font.PLAIN,10);
		    g.setFont(fnt);
		    //LEFT: 
		    g.drawString(myFormat.format(BboxLeft), 20, h-2);
		  
		    for(int i=1;i<=4;i++)
		    	{
		    	value = BboxLeft + (i * length/4 * scale);
		    	g.drawString(myFormat.format(value), i*length/4, h-2);
		    	}
		    // Store the image under the given filename in JPEG format
		    try {
		      File file = new File(filename);
		      // Encode the file into a JPG image and store it in file.
		      ImageIO.write(im, "jpg", file);
		    }
		    catch (IOException e) {
		    }
		    g.dispose ();
		  }
}
