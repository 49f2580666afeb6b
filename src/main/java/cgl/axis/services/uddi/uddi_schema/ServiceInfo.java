/*
 * Carries one found service: a URI key and an array of names, with whole-array and per-index
 * accessors.
 */
package cgl.axis.services.uddi.uddi_schema;

import org.apache.axis.types.URI;

/**
 * A service found: its key and names.
 */
public class ServiceInfo implements java.io.Serializable {

    private URI serviceKey;
    private Name[] name;

    public URI getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(URI serviceKey) {
        this.serviceKey = serviceKey;
    }

    public Name[] getName() {
        return name;
    }

    /**
     * Indexes the stored array directly, so a null array or an out-of-range index throws.
     */
    public Name getName(int i) {
        return name[i];
    }

    public void setName(Name[] name) {
        this.name = name;
    }

    /**
     * Writes into the existing array, which never grows.
     */
    public void setName(int i, Name value) {
        this.name[i] = value;
    }
}
