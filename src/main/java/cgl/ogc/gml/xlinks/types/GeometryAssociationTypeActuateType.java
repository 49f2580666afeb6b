/*
 * Maps the xlink:actuate values to four shared constants made by a private constructor. valueOf
 * turns text into a constant by scanning VALUES, and toString turns a constant back into its text.
 */
package cgl.ogc.gml.xlinks.types;

/**
 * The xlink:actuate values: onLoad, onRequest, other and none.
 */
public class GeometryAssociationTypeActuateType implements java.io.Serializable {

    public static final GeometryAssociationTypeActuateType ONLOAD = new GeometryAssociationTypeActuateType("onLoad");
    public static final GeometryAssociationTypeActuateType ONREQUEST = new GeometryAssociationTypeActuateType("onRequest");
    public static final GeometryAssociationTypeActuateType OTHER = new GeometryAssociationTypeActuateType("other");
    public static final GeometryAssociationTypeActuateType NONE = new GeometryAssociationTypeActuateType("none");

    /**
     * valueOf searches only this array, so a new constant must be listed here or its text is
     * rejected.
     */
    private static final GeometryAssociationTypeActuateType[] VALUES = {ONLOAD, ONREQUEST, OTHER, NONE};

    private final java.lang.String stringValue;

    private GeometryAssociationTypeActuateType(final java.lang.String value) {
        this.stringValue = value;
    }

    /**
     * Returns the GeometryAssociationTypeActuateType with the given value; any other value throws IllegalArgumentException.
     */
    public static GeometryAssociationTypeActuateType valueOf(final java.lang.String string) {
        for (int i = 0; i < VALUES.length; i++) {
            // The match is case-sensitive: "onLoad" returns ONLOAD, while "onload" falls through
            // to the exception.
            if (VALUES[i].stringValue.equals(string)) {
                return VALUES[i];
            }
        }
        // A null argument also ends here, because equals never matches null.
        throw new IllegalArgumentException("'" + string + "' is not a valid GeometryAssociationTypeActuateType");
    }

    public java.lang.String toString() {
        return this.stringValue;
    }
}
