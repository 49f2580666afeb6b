package cgl.ogc.wms.gml;

/**
 * A gml:coord position: its X and Y.
 */
public class GMLCoord {

    private final double x;
    private final double y;

    public GMLCoord(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
