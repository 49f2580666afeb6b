/*
 * Bean for one business match: its key and a name array. Its indexed name accessors read and write
 * slots of the existing array.
 */
package cgl.axis.services.uddi.uddi_schema;

import org.apache.axis.types.URI;

/**
 * A business found: its key and names.
 */
public class BusinessInfo implements java.io.Serializable {

    private URI businessKey;
    private Name[] name;

    public URI getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(URI businessKey) {
        this.businessKey = businessKey;
    }

    public Name[] getName() {
        return name;
    }

    public Name getName(int i) {
        return name[i];
    }

    public void setName(Name[] name) {
        this.name = name;
    }

    /**
     * setName(Name[]) must come first, because this only overwrites a slot that already exists.
     */
    public void setName(int i, Name value) {
        this.name[i] = value;
    }
}
