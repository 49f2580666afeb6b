package cgl.axis.services.uddi.uddi_schema;

/**
 * A description of a service; its text is the value.
 */
public class Description implements java.io.Serializable {

    private String value;

    public Description() {
    }

    public Description(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
