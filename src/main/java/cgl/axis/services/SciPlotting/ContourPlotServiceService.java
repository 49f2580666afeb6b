/*
 * JAX-RPC service contract for obtaining ContourPlotService proxies, either at the configured
 * endpoint address or at a URL the caller supplies.
 */
package cgl.axis.services.SciPlotting;

public interface ContourPlotServiceService extends javax.xml.rpc.Service {
    public java.lang.String getContourPlotServiceAddress();

    public cgl.axis.services.SciPlotting.ContourPlotService getContourPlotService() throws javax.xml.rpc.ServiceException;

    public cgl.axis.services.SciPlotting.ContourPlotService getContourPlotService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
