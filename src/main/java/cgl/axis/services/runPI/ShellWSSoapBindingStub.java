/*
 * Client proxy for the shell workflow runner: submit passes its two strings, in order, as the
 * arguments of the remote submit operation and casts the reply, the job id, to String.
 */
package cgl.axis.services.runPI;

import cgl.ogc.wms.utils.RpcStub;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of the shell workflow runner.
 */
public class ShellWSSoapBindingStub extends RpcStub implements ShellWS {

    public ShellWSSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "http://runPI.services.axis.cgl", new Class[0]);
    }

    public String submit(String workflowDefinition, String parameters) throws RemoteException {
        return (String) invoke("submit", new Object[] {workflowDefinition, parameters});
    }
}
