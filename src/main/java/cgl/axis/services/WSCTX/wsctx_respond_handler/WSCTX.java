/*
 * JAX-RPC service contract for obtaining context response handler proxies, either at the
 * configured address or at an explicit URL.
 */
package cgl.axis.services.WSCTX.wsctx_respond_handler;

public interface WSCTX
    extends javax.xml.rpc.Service {
    public java.lang.String getWS_ContextResponseHandlerAddress();

    public ContextResponseHandlerPortType getWS_ContextResponseHandler() throws
        javax.xml.rpc.ServiceException;

    public ContextResponseHandlerPortType getWS_ContextResponseHandler(java.
        net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
