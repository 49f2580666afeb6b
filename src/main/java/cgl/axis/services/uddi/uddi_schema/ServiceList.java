package cgl.axis.services.uddi.uddi_schema;

/**
 * The answer to find_service; serviceInfos is absent when nothing matched.
 */
public class ServiceList implements java.io.Serializable {

    private ServiceInfos serviceInfos;

    public ServiceInfos getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(ServiceInfos serviceInfos) {
        this.serviceInfos = serviceInfos;
    }
}
