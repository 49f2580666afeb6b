package cgl.ogc.wms.gml;

/**
 * The text of a gml:coordinates element, tuples such as "x,y x,y".
 */
public class GMLCoordinates {

    private final String coordinates;

    public GMLCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getCoordinates() {
        return coordinates;
    }
}
