/*
 * Bean giving a named layer its title and abstract.
 */
package cgl.ogc.wms.requests.getMap;

/**
 * Title and abstract of a named layer.
 */
public class Description implements java.io.Serializable {

    private String title;
    /**
     * Named _abstract because abstract is a Java keyword; the accessors are still getAbstract and
     * setAbstract.
     */
    private String _abstract;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstract() {
        return _abstract;
    }

    public void setAbstract(String _abstract) {
        this._abstract = _abstract;
    }
}
