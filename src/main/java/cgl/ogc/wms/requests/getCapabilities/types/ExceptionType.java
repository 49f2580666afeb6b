package cgl.ogc.wms.requests.getCapabilities.types;

/**
 * The exception format asked for: "application_vnd_ogc_se_xml".
 */
public class ExceptionType implements java.io.Serializable {

    public static final ExceptionType APPLICATION_VND_OGC_SE_XML = new ExceptionType("application_vnd_ogc_se_xml");

    private final String stringValue;

    private ExceptionType(String value) {
        this.stringValue = value;
    }

    /**
     * Returns the ExceptionType with the given value; any other value throws IllegalArgumentException.
     */
    public static ExceptionType valueOf(String string) {
        if (APPLICATION_VND_OGC_SE_XML.stringValue.equals(string)) {
            return APPLICATION_VND_OGC_SE_XML;
        }
        throw new IllegalArgumentException("'" + string + "' is not a valid ExceptionType");
    }

    public String toString() {
        return stringValue;
    }
}
