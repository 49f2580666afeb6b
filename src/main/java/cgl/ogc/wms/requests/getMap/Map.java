package cgl.ogc.wms.requests.getMap;

/**
 * The map part of a GetMap request: the bounding box, the time and the elevation, which the server
 * reads as the minimum magnitude.
 */
public class Map implements java.io.Serializable {

    private BoundingBox boundingBox;
    private String time;
    private double elevation;

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }
}
