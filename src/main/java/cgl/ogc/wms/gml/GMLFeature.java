package cgl.ogc.wms.gml;

/**
 * A feature of a GML feature collection: its id, its type name and the properties that hold no
 * geometry.
 */
public class GMLFeature {

    private final String id;
    private final String featureTypeName;
    private final GMLProperty[] noneGeoProperties;

    public GMLFeature(String id, String featureTypeName, GMLProperty[] noneGeoProperties) {
        this.id = id;
        this.featureTypeName = featureTypeName;
        this.noneGeoProperties = noneGeoProperties;
    }

    public String getId() {
        return id;
    }

    public String getFeatureTypeName() {
        return featureTypeName;
    }

    /** The properties without geometry, or null when the feature has none. */
    public GMLProperty[] getNoneGeoProperties() {
        return noneGeoProperties;
    }
}
