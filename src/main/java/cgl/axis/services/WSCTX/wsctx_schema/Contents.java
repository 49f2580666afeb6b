package cgl.axis.services.WSCTX.wsctx_schema;

/**
 * A contents reply: the context asked for.
 */
public class Contents implements java.io.Serializable {

    private ContextType context;

    public ContextType getContext() {
        return context;
    }

    public void setContext(ContextType context) {
        this.context = context;
    }
}
