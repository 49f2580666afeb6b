package cgl.axis.services.uddi.uddi_schema;

/**
 * Qualifiers that change how a find matches, such as caseSensitiveMatch or orAllKeys.
 */
public class FindQualifiers implements java.io.Serializable {

    private String[] findQualifier;

    public String[] getFindQualifier() {
        return findQualifier;
    }

    public void setFindQualifier(String[] findQualifier) {
        this.findQualifier = findQualifier;
    }
}
