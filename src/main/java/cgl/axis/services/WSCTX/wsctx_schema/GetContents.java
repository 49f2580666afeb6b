/*
 * Wraps the context a getContents call asks about; the setter and getter store and return the same
 * reference.
 */
package cgl.axis.services.WSCTX.wsctx_schema;

/**
 * A getContents request for a context.
 */
public class GetContents implements java.io.Serializable {

    private ContextType context;

    public ContextType getContext() {
        return context;
    }

    public void setContext(ContextType context) {
        this.context = context;
    }
}
