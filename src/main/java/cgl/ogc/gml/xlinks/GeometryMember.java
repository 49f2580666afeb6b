package cgl.ogc.gml.xlinks;

/**
 * A member of a geometry collection: its geometry.
 */
public class GeometryMember implements java.io.Serializable {

    private cgl.ogc.gml.xlinks._Geometry _Geometry;

    public cgl.ogc.gml.xlinks._Geometry getGeometry() {
        return this._Geometry;
    }

    public void setGeometry(final cgl.ogc.gml.xlinks._Geometry _Geometry) {
        this._Geometry = _Geometry;
    }
}
