/*
 * Holds the business entities of a save_business request in one array, which the getter returns as
 * the stored reference.
 */
package cgl.axis.services.uddi.uddi_schema;

/**
 * A save_business request.
 */
public class Save_business implements java.io.Serializable {

    private BusinessEntity[] businessEntity;

    public BusinessEntity[] getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(BusinessEntity[] businessEntity) {
        this.businessEntity = businessEntity;
    }
}
