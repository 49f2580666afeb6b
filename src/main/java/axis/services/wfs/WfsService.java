/*
 * JAX-RPC service interface that supplies Wfs proxies, either at its own default address or at a
 * given URL.
 */
package axis.services.wfs;

public interface WfsService extends javax.xml.rpc.Service {
    public java.lang.String getwfsAddress();

    public axis.services.wfs.Wfs getwfs() throws javax.xml.rpc.ServiceException;

    public axis.services.wfs.Wfs getwfs(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
