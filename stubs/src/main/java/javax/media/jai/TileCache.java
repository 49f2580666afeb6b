/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which is not served anywhere: only the
 * members the sciplots tools call, done with Java2D and ImageIO (see JAI).
 */
package javax.media.jai;

/**
 * The tile cache: the images here are whole, so no capacity applies.
 */
public class TileCache {

    public void setMemoryCapacity(long memoryCapacity) {
    }
}
