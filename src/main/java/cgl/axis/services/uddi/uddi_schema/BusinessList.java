package cgl.axis.services.uddi.uddi_schema;

/**
 * The answer to find_business; businessInfos is absent when nothing matched.
 */
public class BusinessList implements java.io.Serializable {

    private BusinessInfos businessInfos;

    public BusinessInfos getBusinessInfos() {
        return businessInfos;
    }

    public void setBusinessInfos(BusinessInfos businessInfos) {
        this.businessInfos = businessInfos;
    }
}
