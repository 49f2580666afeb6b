package cgl.axis.services.WSCTX.wsrm_schema;

/**
 * A reference to a service by its address.
 */
public class ServiceRefType implements java.io.Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
