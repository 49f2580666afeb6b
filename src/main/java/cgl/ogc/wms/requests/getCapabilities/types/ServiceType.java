package cgl.ogc.wms.requests.getCapabilities.types;

/**
 * The service asked for: "wms".
 */
public class ServiceType implements java.io.Serializable {

    public static final ServiceType WMS = new ServiceType("wms");

    private final String stringValue;

    private ServiceType(String value) {
        this.stringValue = value;
    }

    /**
     * Returns the ServiceType with the given value; any other value throws IllegalArgumentException.
     */
    public static ServiceType valueOf(String string) {
        if (WMS.stringValue.equals(string)) {
            return WMS;
        }
        throw new IllegalArgumentException("'" + string + "' is not a valid ServiceType");
    }

    public String toString() {
        return stringValue;
    }
}
