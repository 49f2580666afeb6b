/*
 * main loads two images over URLs, taken from the two arguments when exactly two are given and
 * from built-in defaults otherwise, joins them with merge and shows the result in a window that
 * ends the program on close.
 */
package cgl.ogc.wms.services;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Places two images side by side, vertically centred, and shows the result.
 */
public class ImagesCombined
{
	public static void main(String[] args) throws IOException
	{
//Pls change the urls to appropirate files on ur local machine, or give them as the arguments
		URL url1 = new URL(args.length == 2 ? args[0] : "http://localhost:8089/untitled.JPG");
		URL url2 = new URL(args.length == 2 ? args[1] : "http://images.example/sample2.jpg");

		BufferedImage image1 = ImageIO.read(url1);
		BufferedImage image2 = ImageIO.read(url2);

		BufferedImage combined = merge(image1, image2);

		JFrame f = new JFrame("ImagesCombined");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.getContentPane().add( new JLabel(new ImageIcon(combined)) );
		f.pack();
		f.setLocationRelativeTo(null);
		f.setVisible(true);
	}

	/**
	 * Output width is the sum and height the larger of the two; each image is shifted down by half
	 * the height difference, rounded down. Example: 100x50 and 80x30 give 180x50 with the second
	 * drawn at (100,10). TYPE_INT_RGB has no alpha, so uncovered area stays black.
	 */
	public static BufferedImage merge(BufferedImage image1, BufferedImage image2)
	{
		int w1 = image1.getWidth();
		int h1 = image1.getHeight();
		int w2 = image2.getWidth();
		int h2 = image2.getHeight();
		int w = w1 + w2;
		int h = Math.max(h1, h2);

		BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = result.createGraphics();
		g.drawRenderedImage(image1, AffineTransform.getTranslateInstance(0, (h-h1)/2));
		g.drawRenderedImage(image2, AffineTransform.getTranslateInstance(w1, (h-h2)/2));
		g.dispose();

		return result;
	}
}
