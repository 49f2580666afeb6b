/*
 * Client proxy for the WS-Context response handler: each of its four methods forwards one reply
 * message to the inherited invoke under the operation's name and returns nothing. It reuses the
 * context manager stub's bean-class array rather than keeping a list of its own. The manager's
 * requests and this handler's replies are therefore registered from one shared array, and a class
 * added there reaches both stubs.
 */
package cgl.axis.services.WSCTX.wsctx_respond_handler;

import cgl.axis.services.WSCTX.wsctx_schema.AssertionType;
import cgl.axis.services.WSCTX.wsctx_schema.Contents;
import cgl.axis.services.WSCTX.wsctx_schema.FaultType;
import cgl.axis.services.WSCTX.wsctx_schema.UnknownContextFault;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortTypeSoapBindingStub;
import cgl.ogc.wms.utils.RpcStub;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of the WS-Context response handler, which a context manager calls with its replies.
 */
public class ContextResponseHandlerPortTypeSOAPBindingStub extends RpcStub implements ContextResponseHandlerPortType {

    public ContextResponseHandlerPortTypeSOAPBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "http://WSCTX.services.axis.cgl/wsctx_respond_handler",
                ContextManagerPortTypeSoapBindingStub.BEANS);
    }

    public void contents(Contents content) throws RemoteException {
        invoke("contents", new Object[] {content});
    }

    public void contentsSet(AssertionType content) throws RemoteException {
        invoke("contentsSet", new Object[] {content});
    }

    /**
     * Both fault classes are empty beans, so these calls carry only which fault occurred and no
     * detail about it.
     */
    public void unknownContextFault(UnknownContextFault content) throws RemoteException {
        invoke("unknownContextFault", new Object[] {content});
    }

    public void generalFault(FaultType content) throws RemoteException {
        invoke("generalFault", new Object[] {content});
    }
}
