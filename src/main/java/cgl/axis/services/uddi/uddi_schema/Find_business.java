/*
 * Carries the names to match and the qualifiers of a find_business request. Both fields start
 * null, and the setters replace them whole.
 */
package cgl.axis.services.uddi.uddi_schema;

/**
 * A find_business request: the names to match and the qualifiers.
 */
public class Find_business implements java.io.Serializable {

    private Name[] name;
    private FindQualifiers findQualifiers;

    public Name[] getName() {
        return name;
    }

    public void setName(Name[] name) {
        this.name = name;
    }

    /**
     * Returns null until setFindQualifiers is called, so check it before reading its array.
     */
    public FindQualifiers getFindQualifiers() {
        return findQualifiers;
    }

    public void setFindQualifiers(FindQualifiers findQualifiers) {
        this.findQualifiers = findQualifiers;
    }
}
