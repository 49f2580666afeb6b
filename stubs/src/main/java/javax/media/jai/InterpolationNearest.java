/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which is not served anywhere: only the
 * members the sciplots tools call, done with Java2D and ImageIO (see JAI).
 */
package javax.media.jai;

/**
 * Nearest-neighbour interpolation, the one the scale operation does.
 */
public class InterpolationNearest {
}
