package cgl.axis.services.uddi.uddi_schema;

/**
 * A name of a business or a service; its text is the value.
 */
public class Name implements java.io.Serializable {

    private String value;

    public Name() {
    }

    public Name(String value) {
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
