/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which is not served anywhere: only the
 * members the sciplots tools call, done with Java2D and ImageIO (see JAI).
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

/**
 * An image of the operations.
 */
public class PlanarImage extends BufferedImage {

    public PlanarImage(RenderedImage image) {
        this(buffered(image));
    }

    private PlanarImage(BufferedImage image) {
        super(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), null);
    }

    static BufferedImage buffered(RenderedImage image) {
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }
        return new BufferedImage(image.getColorModel(), image.copyData(null), image.getColorModel().isAlphaPremultiplied(), null);
    }

    public int getMaxX() {
        return getMinX() + getWidth();
    }

    public int getMaxY() {
        return getMinY() + getHeight();
    }

    public BufferedImage getAsBufferedImage() {
        return this;
    }
}
