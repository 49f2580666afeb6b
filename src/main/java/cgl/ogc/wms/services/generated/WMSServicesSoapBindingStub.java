package cgl.ogc.wms.services.generated;

import cgl.ogc.wms.utils.RpcStub;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of the WMS service: getMap answers with the map image as an attachment of the
 * response, which getAttachments() then gives.
 */
public class WMSServicesSoapBindingStub extends RpcStub implements WMSServices {

    public WMSServicesSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "http://services.wms.ogc.cgl", new Class[0]);
    }

    public Object getMap(String request) throws RemoteException {
        return invoke("getMap", new Object[] {request});
    }

    public String getCapability(String request) throws RemoteException {
        return (String) invoke("getCapability", new Object[] {request});
    }

    public String getFeatureInfo(String request) throws RemoteException {
        return (String) invoke("getFeatureInfo", new Object[] {request});
    }
}
