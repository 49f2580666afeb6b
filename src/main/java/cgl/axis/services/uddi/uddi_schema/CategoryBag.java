package cgl.axis.services.uddi.uddi_schema;

/**
 * The categories of a service or a service attribute.
 */
public class CategoryBag implements java.io.Serializable {

    private KeyedReference[] keyedReference;

    public KeyedReference[] getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReference[] keyedReference) {
        this.keyedReference = keyedReference;
    }
}
