package cgl.ogc.wms.client.wmsservices;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of the WMS service for the portal's interface; the operations are those of
 * services.generated.WMSServicesSoapBindingStub, with the declared main operation beside them.
 */
public class WMSServicesSoapBindingStub extends cgl.ogc.wms.services.generated.WMSServicesSoapBindingStub
        implements WMSServices {

    public WMSServicesSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service);
    }

    public void main(String[] args) throws RemoteException {
        invoke("main", new Object[] {args});
    }
}
