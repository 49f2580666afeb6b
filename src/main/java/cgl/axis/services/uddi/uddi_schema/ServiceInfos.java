/*
 * Wraps the array of ServiceInfo results; the field stays null until setServiceInfo is called.
 */
package cgl.axis.services.uddi.uddi_schema;

/**
 * The services found, oldest first.
 */
public class ServiceInfos implements java.io.Serializable {

    private ServiceInfo[] serviceInfo;

    public ServiceInfo[] getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo[] serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
