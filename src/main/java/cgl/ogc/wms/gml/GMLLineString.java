package cgl.ogc.wms.gml;

/**
 * A gml:LineString and its gml:coordinates (null when it has none).
 */
public class GMLLineString extends GMLGeometry {

    private final GMLCoordinates coordinates;

    public GMLLineString(GMLCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public GMLCoordinates getCoordinates() {
        return coordinates;
    }
}
