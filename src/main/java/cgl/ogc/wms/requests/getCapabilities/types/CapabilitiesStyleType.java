package cgl.ogc.wms.requests.getCapabilities.types;

/**
 * How much of the capabilities is asked for: "full".
 */
public class CapabilitiesStyleType implements java.io.Serializable {

    public static final CapabilitiesStyleType FULL = new CapabilitiesStyleType("full");

    private final String stringValue;

    private CapabilitiesStyleType(String value) {
        this.stringValue = value;
    }

    /**
     * Returns the CapabilitiesStyleType with the given value; any other value throws IllegalArgumentException.
     */
    public static CapabilitiesStyleType valueOf(String string) {
        if (FULL.stringValue.equals(string)) {
            return FULL;
        }
        throw new IllegalArgumentException("'" + string + "' is not a valid CapabilitiesStyleType");
    }

    public String toString() {
        return stringValue;
    }
}
