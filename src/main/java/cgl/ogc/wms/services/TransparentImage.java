/*
 * Shows a Swing frame that draws one image twice at its centre, the second time at 35% opacity.
 * The constructor loads two images from fixed file paths and blocks on a MediaTracker until both
 * finish. It then copies the second image into bi2, an 800 by 800 ARGB buffer, which paint draws.
 */
package cgl.ogc.wms.services;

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

    BufferedImage bi1;
    BufferedImage bi2;

    public static void main(java.lang.String[] args) {
        TransparentImage ti = new TransparentImage();
        ti.setSize(800, 800);
        ti.setVisible(true);
    }


    public TransparentImage() {
        Image image1;

        // Load the images, force preloading with MediaTracker
        Image image2 = Toolkit.getDefaultToolkit().getImage("C:\\jbproject\\deegreewmstest\\untitled.bmp");
        image1 = Toolkit.getDefaultToolkit().getImage("C:\\jbproject\\deegreewmstest\\map.jpeg");
        MediaTracker tracker = new MediaTracker(this);

        tracker.addImage(image1, 0);
        tracker.addImage(image2, 0);
        try {
            // waitForID returns once loading ends, even when loading fails, so a missing file
            // leaves an empty buffer instead of stopping construction.
            tracker.waitForID(0);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        bi2 = new BufferedImage(800,
                800,
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = bi2.createGraphics();
        g2.drawImage(image2, null, null);
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Point2D center = new Point2D.Float(getWidth() / 2, getHeight() / 2);
        AffineTransform at = AffineTransform.getTranslateInstance(center.getX() - bi2.getWidth() / 2, center.getY() - bi2.getHeight() / 2);
        g2.transform(at);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.drawImage(bi2, 0, 0, null);
        //opacty function

        Composite c = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.35f);
        g2.setComposite(c);
        at = AffineTransform.getTranslateInstance(center.getX() 
                - bi2.getWidth() / 2, center.getY() - bi2.getHeight() / 2);

        // setTransform replaces the translation already applied above instead of adding to it, so
        // the second drawing lands exactly on the first rather than being shifted twice.
        g2.setTransform(at);
        g2.drawImage(bi2, 0, 0, null);
    }
}
