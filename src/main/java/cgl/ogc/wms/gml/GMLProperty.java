package cgl.ogc.wms.gml;

/**
 * A property of a feature: its name and its value.
 */
public class GMLProperty {

    private final String name;
    private final Object propertyValue;

    public GMLProperty(String name, Object propertyValue) {
        this.name = name;
        this.propertyValue = propertyValue;
    }

    public String getName() {
        return name;
    }

    public Object getPropertyValue() {
        return propertyValue;
    }
}
