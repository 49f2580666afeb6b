package cgl.axis.services.WSCTX.wsctx_respond_handler;

/**
 * Callback port for context replies. Each operation takes one schema message and returns nothing
 * to the sender.
 */
public interface ContextResponseHandlerPortType
    extends java.rmi.Remote {

    /**
     * Contents message: delivers a context*/
    public void contents(cgl.axis.services.WSCTX.wsctx_schema.Contents
                             content) throws java.rmi.RemoteException;

    /**
     * Delivers an AssertionType message about a context.
     */
    public void contentsSet(cgl.axis.services.WSCTX.wsctx_schema.
                            AssertionType content) throws
        java.rmi.RemoteException;

    /**
     * UnknownContext Fault message: Context not recognised*/
    public void unknownContextFault(cgl.axis.services.WSCTX.wsctx_schema.
                                    UnknownContextFault content) throws
        java.rmi.RemoteException;

    /**
     * General Fault message: Other category fault for syntax and semantic
     * errors*/
    public void generalFault(cgl.axis.services.WSCTX.wsctx_schema.FaultType
                                 content) throws java.rmi.RemoteException;
}
