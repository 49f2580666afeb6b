package cgl.axis.services.WSCTX.wsctx_schema;

/**
 * A setContents request: the context and the content to store.
 */
public class SetContents implements java.io.Serializable {

    private ContextType context;

    public ContextType getContext() {
        return context;
    }

    public void setContext(ContextType context) {
        this.context = context;
    }
}
