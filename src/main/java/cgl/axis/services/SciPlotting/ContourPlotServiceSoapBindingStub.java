package cgl.axis.services.SciPlotting;

import cgl.ogc.wms.utils.RpcStub;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of the contour plot service: the plot comes back as an attachment of the response,
 * which getAttachments() then gives.
 */
public class ContourPlotServiceSoapBindingStub extends RpcStub implements ContourPlotService {

    public ContourPlotServiceSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "http://contour_plots", new Class[0]);
    }

    public Object getContourMap() throws RemoteException {
        return invoke("getContourMap", new Object[0]);
    }
}
