/*
 * Bean carrying the services that one save_service call stores; the array is held by reference and
 * is null until set.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * A save_service request.
 */
public class Save_service implements java.io.Serializable {

    private BusinessService[] businessService;

    public BusinessService[] getBusinessService() {
        return businessService;
    }

    public void setBusinessService(BusinessService[] businessService) {
        this.businessService = businessService;
    }
}
