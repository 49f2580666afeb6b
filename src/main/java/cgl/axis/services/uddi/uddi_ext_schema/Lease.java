/*
 * Bean for a validity period: the start and expiration dates are kept as strings and never parsed
 * here, beside a boxed infinite flag.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * The time a service or an attribute is valid, as ISO 8601 dates.
 */
public class Lease implements java.io.Serializable {

    private String leaseStartDate;
    private String leaseExpirationDate;
    /**
     * Boolean, not boolean, so an unset flag is null; writing if (getIsInfinite()) then throws
     * NullPointerException on unboxing.
     */
    private Boolean isInfinite;

    public String getLeaseStartDate() {
        return leaseStartDate;
    }

    public void setLeaseStartDate(String leaseStartDate) {
        this.leaseStartDate = leaseStartDate;
    }

    public String getLeaseExpirationDate() {
        return leaseExpirationDate;
    }

    public void setLeaseExpirationDate(String leaseExpirationDate) {
        this.leaseExpirationDate = leaseExpirationDate;
    }

    public Boolean getIsInfinite() {
        return isInfinite;
    }

    public void setIsInfinite(Boolean isInfinite) {
        this.isInfinite = isInfinite;
    }
}
