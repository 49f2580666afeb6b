package cgl.ogc.wms.client;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Creates a coloured value scalebar and stores it as a JPEG file.
 */

	public class ScaleBarColor {
		
		public static void main(String[] args) {
		ScaleBarColor scaleBarColor = new ScaleBarColor();
		scaleBarColor.createBar(160, "C:/test.jpeg");
		}
		
		public ScaleBarColor(){}

		//
		// Draw a coloured Value-Scale to a Picture with specified length and filepath
		//
		public void createBar(int length, String filename)
		{
		// Same layout as ScaleBar.createBar. Length 160 gives a 200-pixel image with quarters at
		// x=20, 60, 100, 140.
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
		   g.setColor(new Color(255,255,128));
		   // The four quarters shade from pale yellow to red. Bars use k*(length/4) while labels
		   // use (k*length)/4, so they line up exactly only when length is a multiple of 4.
		   g.fillRect(20, 0, (length/4)-1, 5);
		   g.setColor(new Color(255,255,0));
		   g.fillRect(length/4+20, 0, (length/4)-1, 5);
		   g.setColor(new Color(255,125,0));
		   g.fillRect(2*(length/4)+20, 0, (length/4)-1, 5);
		   g.setColor(new Color(255,0,0));
		   g.fillRect(3*(length/4)+20, 0, (length/4)-1, 5);
		   g.setColor(Color.WHITE);
		   // The label values are fixed; length only sets their spacing.
		   g.drawString("0", 20, 28);
		   g.drawString("0.0005", (length/4)+10, 28);	
		   g.drawString("0.005", (2*length/4)+10, 28);		   
		   g.drawString("0.2", (3*length/4)+10, 28);
		   g.drawString("1.0", (4*length/4)+10, 28);		   
		  
		   // Store the image under the given filename in JPEG format
		   try {
		   File file = new File(filename);
		   // Encode the file into a JPG image and store it in file.
		   ImageIO.write(im, "jpg", file);
		   }
		   catch (IOException e) {}
		   
		   g.dispose ();
		}
	  }
