package cgl.axis.services.uddi.uddi_schema;

import org.apache.axis.types.URI;

/**
 * A get_serviceDetail request: the keys of the services wanted.
 */
public class Get_serviceDetail implements java.io.Serializable {

    private URI[] serviceKey;

    public URI[] getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(URI[] serviceKey) {
        this.serviceKey = serviceKey;
    }
}
