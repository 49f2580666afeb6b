/*
 * Reads two images, lays them side by side in one new image and shows the result in a window.
 */
package cgl.ogc.wms.client.sciplots;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class ImagesCombined {

    public static void main(String[] args) throws IOException {
        
        
        URL url1 = new URL("file:///C:\\jbproject\\deegreewmstest\\ca_base.PNG");
        URL url2 = new URL("file:///C:\\jbproject\\deegreewmstest\\map.PNG");
        BufferedImage im1 = ImageIO.read(url1);
        BufferedImage im2 = ImageIO.read(url2);
        BufferedImage combined = merge(im1, im2);
        // Show the Image
        JFrame f = new JFrame("ImagesCombined");
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.getContentPane().add(new JLabel(new ImageIcon(combined)));
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }

    /**
     * The result is w1 + w2 wide and as tall as the taller input. Each input is centred
     * vertically, so heights 100 and 60 put the second image at y = (100 - 60) / 2 = 20.
     */
    public static BufferedImage merge(BufferedImage image1, BufferedImage image2) {
        int w1 = image1.getWidth();
        int h1 = image1.getHeight();
        int w2 = image2.getWidth();
        int h2 = image2.getHeight();
        int h = Math.max(h1, h2);
        
        // TYPE_INT_RGB has no alpha and starts all black, so transparent input pixels and the
        // strips above and below the shorter image come out black.
        BufferedImage combined = new BufferedImage(w1 + w2, h,
                BufferedImage.TYPE_INT_RGB);

        Graphics2D g = combined.createGraphics();
        g.drawRenderedImage(image1, 
                AffineTransform.getTranslateInstance(0, (h - h1) / 2));
        g.drawRenderedImage(image2, AffineTransform
                .getTranslateInstance(w1, (h - h2) / 2));
        g.dispose();
        return combined;
    }
}
