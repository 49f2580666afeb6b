/*
 * Bean for one service attribute: name and value strings, how to compare them, an optional area, a
 * lease and categories. All values are kept as given. The value is a String whatever valueType
 * says, so a number attribute such as 42 travels as the text 42.
 */
package cgl.axis.services.uddi.uddi_ext_schema;

import cgl.axis.services.uddi.uddi_schema.CategoryBag;

/**
 * A named value describing a service; valueType says how it compares (text, number or xpath).
 */
public class ServiceAttribute implements java.io.Serializable {

    private String name;
    private String value;
    private String valueType;
    /**
     * A single string here, unlike the FindQualifiers bean that a Find_service carries.
     */
    private String findQualifier;
    /**
     * boundingBox, lease and categoryBag are nested beans, each null until set.
     */
    private BoundingBox boundingBox;
    private Lease lease;
    private CategoryBag categoryBag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getFindQualifier() {
        return findQualifier;
    }

    public void setFindQualifier(String findQualifier) {
        this.findQualifier = findQualifier;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Lease getLease() {
        return lease;
    }

    public void setLease(Lease lease) {
        this.lease = lease;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }
}
