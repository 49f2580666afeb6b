/*
 * Shows a bitmap in a window twice at the same spot, the second pass at 35% opacity, after copying
 * it into an 800x800 ARGB buffer. The constructor blocks until the MediaTracker reports the images
 * loaded, and paint centres the buffer on every repaint.
 */
package cgl.ogc.wms.client.sciplots;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class TransparentImage extends JFrame {
	BufferedImage bi1, bi2;

	public static void main(String args[]) {
		TransparentImage ti = new TransparentImage();
		ti.setSize(800, 800);
		ti.setVisible(true);
	}

	public TransparentImage() {
		Image image2 = Toolkit.getDefaultToolkit().getImage(
				"C:\\jbproject\\deegreewmstest\\untitled.bmp");
		Image image1 = Toolkit.getDefaultToolkit().getImage(
				"C:\\jbproject\\deegreewmstest\\map.jpeg");

		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image1, 0);
		tracker.addImage(image2, 0);

		try {
			// Both images were registered under ID 0, so this waits for both. An interrupt is only
			// printed.
			tracker.waitForID(0);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}

		// Bitmap pixels beyond 800x800 are cut off, and uncovered buffer areas stay fully
		// transparent.
		bi2 = new BufferedImage(800, 800, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = bi2.createGraphics();
		g2.drawImage(image2, null, null);
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Point2D center = new Point2D.Float(getHeight() / 2, getWidth() / 2);
		// An 800x800 frame gives a centre of (400, 400), so the 800-pixel buffer starts at (0, 0).
		AffineTransform at = AffineTransform.getTranslateInstance(center
				.getX()
				- bi2.getWidth() / 2, center.getY() - bi2.getHeight() / 2);
		g2.transform(at);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.drawImage(bi2, 0, 0, null);

		Composite c = AlphaComposite
				.getInstance(AlphaComposite.SRC_OVER, .35f);
		g2.setComposite(c);
		at = AffineTransform.getTranslateInstance(center.getX()
				- bi2.getWidth() / 2, center.getY() - bi2.getHeight() / 2);
		// setTransform replaces the current transform rather than adding to it, so the offset is
		// not applied twice.
		g2.setTransform(at);
		g2.drawImage(bi2, 0, 0, null);
	}

}
