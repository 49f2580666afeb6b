/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which is not served anywhere: only the
 * members the sciplots tools call, done with Java2D and ImageIO (see JAI).
 */
package javax.media.jai;

import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * The operations: "fileload" (file name), "filestore" (image, file name, format), "encode" (image,
 * output stream, format), "or" (two images; bitwise OR where they overlap) and "scale" (a
 * ParameterBlockJAI with xScale, yScale, xTrans, yTrans; nearest-neighbour interpolation).
 */
public class JAI {

    private static final JAI DEFAULT = new JAI();

    private final TileCache tileCache = new TileCache();

    public static JAI getDefaultInstance() {
        return DEFAULT;
    }

    public TileCache getTileCache() {
        return tileCache;
    }

    public static PlanarImage create(String operation, Object parameter) {
        if (!"fileload".equals(operation)) {
            throw new IllegalArgumentException(operation);
        }
        try {
            return new PlanarImage(ImageIO.read(new File((String) parameter)));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot load " + parameter, e);
        }
    }

    public static PlanarImage create(String operation, RenderedImage first, RenderedImage second) {
        if (!"or".equals(operation)) {
            throw new IllegalArgumentException(operation);
        }
        BufferedImage a = PlanarImage.buffered(first);
        BufferedImage b = PlanarImage.buffered(second);
        // Unlike JAI, which ORs the raw band samples and keeps the sources' bands, this stub ORs
        // the sRGB values that getRGB gives and always returns RGB without alpha.
        BufferedImage result = new BufferedImage(Math.min(a.getWidth(), b.getWidth()), Math.min(a.getHeight(), b.getHeight()),
                BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < result.getWidth(); x++) {
            for (int y = 0; y < result.getHeight(); y++) {
                result.setRGB(x, y, a.getRGB(x, y) | b.getRGB(x, y));
            }
        }
        return new PlanarImage(result);
    }

    public static PlanarImage create(String operation, ParameterBlock block, RenderingHints hints) {
        if (!"scale".equals(operation)) {
            throw new IllegalArgumentException(operation);
        }
        // A parameter not set fails here, where JAI takes a scale of 1 and a translation of 0; the
        // hints and any interpolation parameter are ignored, so the scale is always
        // nearest-neighbour.
        ParameterBlockJAI p = (ParameterBlockJAI) block;
        AffineTransform scale = AffineTransform.getTranslateInstance(p.getFloat("xTrans"), p.getFloat("yTrans"));
        scale.scale(p.getFloat("xScale"), p.getFloat("yScale"));
        return new PlanarImage(new AffineTransformOp(scale, AffineTransformOp.TYPE_NEAREST_NEIGHBOR)
                .filter(PlanarImage.buffered((RenderedImage) block.getSource(0)), null));
    }

    public static PlanarImage create(String operation, RenderedImage image, Object target, Object format, Object parameters) {
        try {
            if ("encode".equals(operation)) {
                ImageIO.write(image, (String) format, (OutputStream) target);
            } else if ("filestore".equals(operation)) {
                ImageIO.write(image, (String) format, new File((String) target));
            } else {
                throw new IllegalArgumentException(operation);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot write the image", e);
        }
        return new PlanarImage(PlanarImage.buffered(image));
    }
}
