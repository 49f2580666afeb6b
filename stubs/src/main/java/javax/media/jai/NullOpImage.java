/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which is not served anywhere: only the
 * members the sciplots tools call, done with Java2D and ImageIO (see JAI).
 */
package javax.media.jai;

import java.awt.image.RenderedImage;
import java.util.Map;

/**
 * An image passed through unchanged.
 */
public class NullOpImage extends PlanarImage {

    public NullOpImage(RenderedImage source, Object layout, Map configuration, int computeType) {
        super(source);
    }
}
