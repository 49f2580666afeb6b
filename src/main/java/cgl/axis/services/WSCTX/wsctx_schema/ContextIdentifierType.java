package cgl.axis.services.WSCTX.wsctx_schema;

import org.apache.axis.types.URI;

/**
 * The identifier of a context, a URI such as context://GIS/PI/<job>.
 */
public class ContextIdentifierType implements java.io.Serializable {

    private URI value;

    public URI getValue() {
        return value;
    }

    public void setValue(URI value) {
        this.value = value;
    }
}
