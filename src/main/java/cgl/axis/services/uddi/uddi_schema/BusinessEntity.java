package cgl.axis.services.uddi.uddi_schema;

import org.apache.axis.types.URI;

/**
 * A business: its key (given by the registry on save) and names.
 */
public class BusinessEntity implements java.io.Serializable {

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

    public void setName(Name[] name) {
        this.name = name;
    }
}
