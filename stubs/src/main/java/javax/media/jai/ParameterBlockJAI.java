/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which is not served anywhere: only the
 * members the sciplots tools call, done with Java2D and ImageIO (see JAI).
 */
package javax.media.jai;

import java.awt.image.renderable.ParameterBlock;
import java.util.HashMap;
import java.util.Map;

/**
 * The sources and the named parameters of an operation.
 */
public class ParameterBlockJAI extends ParameterBlock {

    private final Map named = new HashMap();

    public ParameterBlockJAI(String operation) {
    }

    public ParameterBlockJAI setParameter(String name, Object value) {
        named.put(name, value);
        return this;
    }

    float getFloat(String name) {
        return ((Number) named.get(name)).floatValue();
    }
}
