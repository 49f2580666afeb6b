/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which is not served anywhere: only the
 * members the sciplots tools call, done with Java2D and ImageIO (see JAI).
 */
package javax.media.jai;

import java.awt.image.RenderedImage;

/**
 * A copy of an image to draw on (createGraphics).
 */
public class TiledImage extends PlanarImage {

    public TiledImage(RenderedImage source, boolean shareBuffers) {
        super(copy(source));
    }

    private static RenderedImage copy(RenderedImage source) {
        return new java.awt.image.BufferedImage(source.getColorModel(), source.copyData(null),
                source.getColorModel().isAlphaPremultiplied(), null);
    }
}
