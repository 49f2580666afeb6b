package cgl.axis.services.runIESS;

import cgl.ogc.wms.utils.RpcStub;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of the IEISS runner: runIESS starts a simulation run.
 */
public class RunIESSSoapBindingStub extends RpcStub implements RunIESS {

    public RunIESSSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "http://iess.lanl.gov", new Class[0]);
    }

    public void runIESS() throws RemoteException {
        invoke("runIESS", new Object[0]);
    }
}
