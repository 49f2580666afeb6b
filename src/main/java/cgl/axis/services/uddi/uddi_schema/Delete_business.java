/*
 * Holds the business keys of a delete_business request as one URI array, shared by its getter and
 * setter.
 */
package cgl.axis.services.uddi.uddi_schema;

import org.apache.axis.types.URI;

/**
 * A delete_business request.
 */
public class Delete_business implements java.io.Serializable {

    private URI[] businessKey;

    public URI[] getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(URI[] businessKey) {
        this.businessKey = businessKey;
    }
}
