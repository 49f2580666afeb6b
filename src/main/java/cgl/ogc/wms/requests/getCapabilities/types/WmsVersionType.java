package cgl.ogc.wms.requests.getCapabilities.types;

/**
 * The WMS version asked for: "1.1.1".
 */
public class WmsVersionType implements java.io.Serializable {

    public static final WmsVersionType VALUE_0 = new WmsVersionType("1.1.1");

    private final String stringValue;

    private WmsVersionType(String value) {
        this.stringValue = value;
    }

    /**
     * Returns the WmsVersionType with the given value; any other value throws IllegalArgumentException.
     */
    public static WmsVersionType valueOf(String string) {
        if (VALUE_0.stringValue.equals(string)) {
            return VALUE_0;
        }
        throw new IllegalArgumentException("'" + string + "' is not a valid WmsVersionType");
    }

    public String toString() {
        return stringValue;
    }
}
