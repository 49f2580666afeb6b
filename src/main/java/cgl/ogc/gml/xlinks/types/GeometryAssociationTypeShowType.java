/*
 * Maps the xlink:show values to five shared constants made by a private constructor. valueOf turns
 * text into a constant by scanning VALUES, and toString turns a constant back into its text.
 */
package cgl.ogc.gml.xlinks.types;

/**
 * The xlink:show values: new, replace, embed, other and none.
 */
public class GeometryAssociationTypeShowType implements java.io.Serializable {

    public static final GeometryAssociationTypeShowType NEW = new GeometryAssociationTypeShowType("new");
    public static final GeometryAssociationTypeShowType REPLACE = new GeometryAssociationTypeShowType("replace");
    public static final GeometryAssociationTypeShowType EMBED = new GeometryAssociationTypeShowType("embed");
    public static final GeometryAssociationTypeShowType OTHER = new GeometryAssociationTypeShowType("other");
    public static final GeometryAssociationTypeShowType NONE = new GeometryAssociationTypeShowType("none");

    /**
     * valueOf searches only this array, so a new constant must be listed here or its text is
     * rejected.
     */
    private static final GeometryAssociationTypeShowType[] VALUES = {NEW, REPLACE, EMBED, OTHER, NONE};

    private final java.lang.String stringValue;

    private GeometryAssociationTypeShowType(final java.lang.String value) {
        this.stringValue = value;
    }

    /**
     * Returns the GeometryAssociationTypeShowType with the given value; any other value throws IllegalArgumentException.
     */
    public static GeometryAssociationTypeShowType valueOf(final java.lang.String string) {
        for (int i = 0; i < VALUES.length; i++) {
            // The match is case-sensitive: "embed" returns EMBED, while "Embed" falls through to
            // the exception.
            if (VALUES[i].stringValue.equals(string)) {
                return VALUES[i];
            }
        }
        // A null argument also ends here, because equals never matches null, so callers get
        // IllegalArgumentException rather than null.
        throw new IllegalArgumentException("'" + string + "' is not a valid GeometryAssociationTypeShowType");
    }

    public java.lang.String toString() {
        return this.stringValue;
    }
}
