/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which is not served anywhere: only the
 * members the sciplots tools call, done with Java2D and ImageIO (see JAI).
 */
package javax.media.jai;

/**
 * How an operation is bound.
 */
public class OpImage {

    public static final int OP_IO_BOUND = 2;
}
