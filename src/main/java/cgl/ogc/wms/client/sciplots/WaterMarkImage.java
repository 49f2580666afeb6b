/*
 * Blends one image, read from a URL, at 40% opacity onto the centre of a second image and saves
 * the result as a JPEG. One overlayTwoImage writes to StartUp.APPLPATH plus a fixed file name and
 * returns that path or null. The other writes to a path the caller gives and returns whether a
 * file was written.
 */
package cgl.ogc.wms.client.sciplots;

import cgl.ogc.wms.client.StartUp;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class WaterMarkImage {

	
	public WaterMarkImage() {
	}

	public static void main(String[] args) throws IOException {
		
		WaterMarkImage wmi= new WaterMarkImage();
		String path1= "file:///C:\\jbproject\\deegreewmstest\\ca_base.PNG";
    String path2= "file:///C:\\jbproject\\deegreewmstest\\map.PNG";
    String ouputpath="";
    wmi.overlayTwoImage(path1,path2);
    
					

	}
  
  /**
   * imgpath1 is the image laid on top and imgpath2 is the base that is drawn on and saved. Both
   * must be URLs, such as file: URLs; otherwise the MalformedURLException makes the method return
   * null.
   */
  public String overlayTwoImage(String imgpath1, String imgpath2) {
    String imgoverlaid = null;
    
		try {
     
      System.out.println("imgpath1="+imgpath1);
      System.out.println("imgpath2="+imgpath2);
			URL url2 = new URL(imgpath1);
			
			BufferedImage im2 = ImageIO.read(url2);
			
			URL url = new URL(imgpath2);
			
			BufferedImage im = ImageIO.read(url);
			Graphics2D g = im.createGraphics();
			g.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 0.4f));
			System.out.println("im2 : "+im2);
			System.out.println("im.getWidth() "+im.getWidth());
			
			// A base 800 wide and an overlay 200 wide put the overlay at x = 300. A larger overlay
			// gets a negative offset and is clipped at the base edges.
			g.drawImage(im2, (im.getWidth() - im2.getWidth()) / 2, (im
					.getHeight() - im2.getHeight()) / 2, null);
			g.dispose();
      // Every call uses the same file name, so a later call replaces the earlier output.
      imgoverlaid=StartUp.APPLPATH+"sample_output.jpeg";         
			
			// no JPEG writer takes an image with alpha: nothing is written then
			if (!ImageIO.write(im, "jpeg", new File(imgoverlaid))) {
				return null;
			}

      return imgoverlaid;
		} 
    catch (MalformedURLException ex) {
      System.out.println(".......... MalformedURLException");
			return null;
		} catch (IOException ex) {
      System.out.println(".......... IOException");
			return null;
		}
    
    
  }
  
  public boolean overlayTwoImage(String imgpath1, String imgpath2, String outpath) {
    
    
		try {
			URL url2 = new URL(imgpath1);
			
			BufferedImage im2 = ImageIO.read(url2);
			
			URL url = new URL(imgpath2);
			
			BufferedImage im = ImageIO.read(url);
			Graphics2D g = im.createGraphics();
			g.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 0.4f));
			System.out.println("im2 : "+im2);
			System.out.println("im.getWidth() "+im.getWidth());
			
			g.drawImage(im2, (im.getWidth() - im2.getWidth()) / 2, (im
					.getHeight() - im2.getHeight()) / 2, null);
			g.dispose();
      
			
			// ImageIO.write returns false when no writer fits the image, and that result is passed
			// on.
			return ImageIO.write(im, "jpeg", new File(outpath));
		} 
    catch (MalformedURLException ex) {
			return false;
		} catch (IOException ex) {
			return false;
		}
    
    
  }

	public static void display(BufferedImage image) {
		JFrame f = new JFrame("WaterMarkImage");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.getContentPane().add(new JLabel(new ImageIcon(image)));
		f.pack();
		f.setLocationRelativeTo(null);
		f.setVisible(true);
	}
}
