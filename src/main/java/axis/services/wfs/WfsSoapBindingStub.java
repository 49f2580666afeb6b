/*
 * Client proxy for a WFS. Each method passes the remote operation's name and its arguments, packed
 * in an Object array, to the inherited invoke, and the String methods cast the value that comes
 * back. The constructor registers no bean classes, and every argument and result here is a String
 * or a String array.
 */
package axis.services.wfs;

import cgl.ogc.wms.utils.RpcStub;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of a WFS; getFeature takes a GetFeature request and answers the GML of the features.
 */
public class WfsSoapBindingStub extends RpcStub implements Wfs {

    public WfsSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "http://wfs-server.example:6060/axis/services/wfs", new Class[0]);
    }

    /**
     * The whole args array is the single element of the argument array, so the String[] travels as
     * one parameter. Passing args itself as the Object[] would send each string as a parameter of
     * its own.
     */
    public void main(String[] args) throws RemoteException {
        invoke("main", new Object[] {args});
    }

    public String getRequest(String request) throws RemoteException {
        return (String) invoke("getRequest", new Object[] {request});
    }

    public String getCapabilities(String request) throws RemoteException {
        return (String) invoke("getCapabilities", new Object[] {request});
    }

    public String getFeature(String request) throws RemoteException {
        return (String) invoke("getFeature", new Object[] {request});
    }

    /**
     * transaction, getFeatureWithLock and lockFeature send an empty argument array, so the remote
     * operation gets no request text.
     */
    public String transaction() throws RemoteException {
        return (String) invoke("transaction", new Object[0]);
    }

    public String describeFeatureType(String typeName) throws RemoteException {
        return (String) invoke("describeFeatureType", new Object[] {typeName});
    }

    public String getFeatureWithLock() throws RemoteException {
        return (String) invoke("getFeatureWithLock", new Object[0]);
    }

    public String lockFeature() throws RemoteException {
        return (String) invoke("lockFeature", new Object[0]);
    }
}
