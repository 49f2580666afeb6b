/*
 * Declares how clients get the WMSServices address and a SOAP stub for it or any URL.
 */
package cgl.ogc.wms.services.generated;

public interface WMSServicesService extends javax.xml.rpc.Service {
    public String getWMSServicesAddress();

    public WMSServices getWMSServices() throws javax.xml.rpc.ServiceException;

    public WMSServices getWMSServices(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
