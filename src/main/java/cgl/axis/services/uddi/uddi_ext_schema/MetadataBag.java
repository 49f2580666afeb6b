/*
 * Bean wrapping a service's attribute array; the array is stored and returned by reference and is
 * null until set.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * The service attributes of a service.
 */
public class MetadataBag implements java.io.Serializable {

    private ServiceAttribute[] serviceAttribute;

    public ServiceAttribute[] getServiceAttribute() {
        return serviceAttribute;
    }

    public void setServiceAttribute(ServiceAttribute[] serviceAttribute) {
        this.serviceAttribute = serviceAttribute;
    }
}
