package cgl.ogc.wms.gml;

/**
 * A gml:Point, given either by gml:coordinates or by gml:coord; the other one is null.
 */
public class GMLPoint extends GMLGeometry {

    private final GMLCoordinates coordinates;
    private final GMLCoord coord;

    public GMLPoint(GMLCoordinates coordinates, GMLCoord coord) {
        this.coordinates = coordinates;
        this.coord = coord;
    }

    public GMLCoordinates getCoordinates() {
        return coordinates;
    }

    public GMLCoord getCoord() {
        return coord;
    }
}
