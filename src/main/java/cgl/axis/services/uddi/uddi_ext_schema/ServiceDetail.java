/*
 * Bean holding the services that a save_service or get_serviceDetail answer returns, with
 * whole-array and indexed accessors.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * Services with all their details.
 */
public class ServiceDetail implements java.io.Serializable {

    private BusinessService[] businessService;

    public BusinessService[] getBusinessService() {
        return businessService;
    }

    public BusinessService getBusinessService(int i) {
        return businessService[i];
    }

    public void setBusinessService(BusinessService[] businessService) {
        this.businessService = businessService;
    }

    /**
     * Writes into the existing array only: it throws NullPointerException when no array is set and
     * cannot extend one.
     */
    public void setBusinessService(int i, BusinessService value) {
        this.businessService[i] = value;
    }
}
