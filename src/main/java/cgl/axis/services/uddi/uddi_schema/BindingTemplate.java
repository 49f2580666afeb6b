package cgl.axis.services.uddi.uddi_schema;

/**
 * A technical description of a service: where it is reached.
 */
public class BindingTemplate implements java.io.Serializable {

    private AccessPoint accessPoint;

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }
}
