/*
 * Bean wrapping the business entity array of a save_business answer, stored and returned by
 * reference and null until set.
 */
package cgl.axis.services.uddi.uddi_schema;

/**
 * The businesses a save_business stored.
 */
public class BusinessDetail implements java.io.Serializable {

    private BusinessEntity[] businessEntity;

    public BusinessEntity[] getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(BusinessEntity[] businessEntity) {
        this.businessEntity = businessEntity;
    }
}
