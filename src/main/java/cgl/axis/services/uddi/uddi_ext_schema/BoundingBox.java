/*
 * Bean holding a single Spatial reference, stored and returned as given; it stays null until set.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * The area a service attribute covers.
 */
public class BoundingBox implements java.io.Serializable {

    private Spatial spatial;

    public Spatial getSpatial() {
        return spatial;
    }

    public void setSpatial(Spatial spatial) {
        this.spatial = spatial;
    }
}
