/*
 * Bean naming one requested layer and linking its Description. RequestCreator gives each layer
 * token its own NamedLayer and uses the token as name, title and abstract.
 */
package cgl.ogc.wms.requests.getMap;

/**
 * A layer asked for by its name.
 */
public class NamedLayer implements java.io.Serializable {

    private String name;
    private Description description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }
}
