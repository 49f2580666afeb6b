/*
 * Bean for a latitude and longitude box whose four limits are plain strings. Nothing here parses
 * them or checks that min is below max, so values such as 10.5 and 20 are stored exactly as the
 * texts given.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * Latitude and longitude limits, in decimal degrees.
 */
public class Spatial implements java.io.Serializable {

    private String minLat;
    private String maxLat;
    private String minLon;
    private String maxLon;

    public String getMinLat() {
        return minLat;
    }

    public void setMinLat(String minLat) {
        this.minLat = minLat;
    }

    public String getMaxLat() {
        return maxLat;
    }

    public void setMaxLat(String maxLat) {
        this.maxLat = maxLat;
    }

    public String getMinLon() {
        return minLon;
    }

    public void setMinLon(String minLon) {
        this.minLon = minLon;
    }

    public String getMaxLon() {
        return maxLon;
    }

    public void setMaxLon(String maxLon) {
        this.maxLon = maxLon;
    }
}
