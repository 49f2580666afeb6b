package cgl.ogc.wms.gml;

/**
 * A gml:LinearRing: a closed line string.
 */
public class GMLLinearRing extends GMLLineString {

    public GMLLinearRing(GMLCoordinates coordinates) {
        super(coordinates);
    }
}
