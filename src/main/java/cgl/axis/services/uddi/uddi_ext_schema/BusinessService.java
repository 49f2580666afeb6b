/*
 * Bean for one registry service record, as save_service sends it and ServiceDetail returns it. It
 * holds keys, names, descriptions, binding templates and categories, plus this registry's lease
 * and metadata bag. Every field starts null and is filled through its setter, and arrays are kept
 * by reference, not copied. Name alone has indexed accessors beside the whole-array ones.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

import cgl.axis.services.uddi.uddi_schema.BindingTemplates;
import cgl.axis.services.uddi.uddi_schema.CategoryBag;
import cgl.axis.services.uddi.uddi_schema.Description;
import cgl.axis.services.uddi.uddi_schema.Name;
import org.apache.axis.types.URI;

/**
 * A service with the extensions of this registry: its lease and its metadata bag.
 */
public class BusinessService implements java.io.Serializable {

    private URI businessKey;
    private URI serviceKey;
    private Name[] name;
    private Description[] description;
    private BindingTemplates bindingTemplates;
    private CategoryBag categoryBag;
    private Lease lease;
    private MetadataBag metadataBag;

    public URI getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(URI businessKey) {
        this.businessKey = businessKey;
    }

    public URI getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(URI serviceKey) {
        this.serviceKey = serviceKey;
    }

    public Name[] getName() {
        return name;
    }

    /**
     * Reads one name by index. It throws NullPointerException while name is unset and
     * ArrayIndexOutOfBoundsException for any i outside 0 to length-1.
     */
    public Name getName(int i) {
        return name[i];
    }

    public void setName(Name[] name) {
        this.name = name;
    }

    /**
     * Overwrites one slot of the existing array and cannot grow it. With two names, setName(2, n)
     * throws, so first call setName(Name[]) with an array of the length you need.
     */
    public void setName(int i, Name value) {
        this.name[i] = value;
    }

    public Description[] getDescription() {
        return description;
    }

    public void setDescription(Description[] description) {
        this.description = description;
    }

    public BindingTemplates getBindingTemplates() {
        return bindingTemplates;
    }

    public void setBindingTemplates(BindingTemplates bindingTemplates) {
        this.bindingTemplates = bindingTemplates;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public Lease getLease() {
        return lease;
    }

    public void setLease(Lease lease) {
        this.lease = lease;
    }

    public MetadataBag getMetadataBag() {
        return metadataBag;
    }

    public void setMetadataBag(MetadataBag metadataBag) {
        this.metadataBag = metadataBag;
    }
}
