package cgl.ogc.gml.xlinks;

/**
 * A GML geometry (the head of the gml:_Geometry substitution group): its reference system and its
 * coordinates.
 */
public class _Geometry implements java.io.Serializable {

    private java.lang.String _srsName;
    private java.lang.String _coordinates;

    public java.lang.String getSrsName() {
        return this._srsName;
    }

    public void setSrsName(final java.lang.String srsName) {
        this._srsName = srsName;
    }

    public java.lang.String getCoordinates() {
        return this._coordinates;
    }

    public void setCoordinates(final java.lang.String coordinates) {
        this._coordinates = coordinates;
    }
}
