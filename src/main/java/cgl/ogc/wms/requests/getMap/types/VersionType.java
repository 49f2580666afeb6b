package cgl.ogc.wms.requests.getMap.types;

/**
 * The StyledLayerDescriptor version: the one value "1.0.20".
 */
public class VersionType implements java.io.Serializable {

    public static final VersionType VALUE_0 = new VersionType("1.0.20");

    private final String stringValue;

    private VersionType(String value) {
        this.stringValue = value;
    }

    /**
     * Returns the VersionType with the given value; any other value throws IllegalArgumentException.
     */
    public static VersionType valueOf(String string) {
        if (VALUE_0.stringValue.equals(string)) {
            return VALUE_0;
        }
        throw new IllegalArgumentException("'" + string + "' is not a valid VersionType");
    }

    public String toString() {
        return stringValue;
    }
}
