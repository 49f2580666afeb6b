package cgl.axis.services.uddi.uddi_schema;

/**
 * The address a binding template gives for a service, with its use type (such as "http").
 */
public class AccessPoint implements java.io.Serializable {

    private String value;
    private String useType;

    public AccessPoint() {
    }

    public AccessPoint(String value, String useType) {
        this.value = value;
        this.useType = useType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String toString() {
        return value;
    }
}
