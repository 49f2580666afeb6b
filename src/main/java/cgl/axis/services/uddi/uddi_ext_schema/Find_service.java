/*
 * Bean for a find_service query, in which each criterion is an independent nullable field with its
 * own setter. Criteria left unset stay null, and the stub sends the bean as it stands. Arrays and
 * nested beans are held by reference.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

import cgl.axis.services.uddi.uddi_schema.CategoryBag;
import cgl.axis.services.uddi.uddi_schema.FindQualifiers;
import cgl.axis.services.uddi.uddi_schema.Name;
import org.apache.axis.types.URI;

/**
 * A find_service request: business, names, categories, metadata and lease to match.
 */
public class Find_service implements java.io.Serializable {

    private URI businessKey;
    /**
     * Boxed Integer: left unset it stays null, where an int field would read as 0.
     */
    private Integer maxRows;
    private FindQualifiers findQualifiers;
    /**
     * Only whole-array accessors exist here, unlike the indexed ones on BusinessService, and the
     * array is kept by reference.
     */
    private Name[] name;
    private CategoryBag categoryBag;
    private MetadataBag metadataBag;
    /**
     * The lease rides along as a query criterion, the same type a BusinessService carries.
     */
    private Lease lease;

    public URI getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(URI businessKey) {
        this.businessKey = businessKey;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public FindQualifiers getFindQualifiers() {
        return findQualifiers;
    }

    public void setFindQualifiers(FindQualifiers findQualifiers) {
        this.findQualifiers = findQualifiers;
    }

    public Name[] getName() {
        return name;
    }

    public void setName(Name[] name) {
        this.name = name;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public MetadataBag getMetadataBag() {
        return metadataBag;
    }

    public void setMetadataBag(MetadataBag metadataBag) {
        this.metadataBag = metadataBag;
    }

    public Lease getLease() {
        return lease;
    }

    public void setLease(Lease lease) {
        this.lease = lease;
    }
}
