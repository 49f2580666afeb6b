/*
 * Pairs a category's key name with its key value as two independent strings. The setters accept
 * null, and nothing checks that both are set.
 */
package cgl.axis.services.uddi.uddi_schema;

/**
 * A category as a key name and key value.
 */
public class KeyedReference implements java.io.Serializable {

    private String keyName;
    private String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
