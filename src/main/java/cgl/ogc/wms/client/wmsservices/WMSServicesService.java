/*
 * JAX-RPC service contract for the WMS port: gives the default address and stubs for it,
 * optionally at a caller-given URL.
 */
package cgl.ogc.wms.client.wmsservices;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface WMSServicesService extends Service {
    public String getWMSServicesAddress();

    public WMSServices getWMSServices() throws ServiceException;

    public WMSServices getWMSServices(URL portAddress) throws ServiceException;
}
