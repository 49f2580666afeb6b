/*
 * Bean wrapping the business matches of a find_business answer; the indexed accessors work on the
 * existing array and cannot resize it.
 */
package cgl.axis.services.uddi.uddi_schema;

/**
 * The businesses found, oldest first.
 */
public class BusinessInfos implements java.io.Serializable {

    private BusinessInfo[] businessInfo;

    public BusinessInfo[] getBusinessInfo() {
        return businessInfo;
    }

    public BusinessInfo getBusinessInfo(int i) {
        return businessInfo[i];
    }

    public void setBusinessInfo(BusinessInfo[] businessInfo) {
        this.businessInfo = businessInfo;
    }

    /**
     * Throws when no array is set or when i is past its end.
     */
    public void setBusinessInfo(int i, BusinessInfo value) {
        this.businessInfo[i] = value;
    }
}
