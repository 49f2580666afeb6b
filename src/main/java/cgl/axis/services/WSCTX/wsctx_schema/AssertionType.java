package cgl.axis.services.WSCTX.wsctx_schema;

/**
 * A reply that a request was carried out; the correlation id names the context.
 */
public class AssertionType implements java.io.Serializable {

    private String correlationId;

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }
}
