package cgl.axis.services.WSCTX.wsctx_service.stubs;

import cgl.axis.services.WSCTX.wsctx_schema.AssertionType;
import cgl.axis.services.WSCTX.wsctx_schema.Contents;
import cgl.axis.services.WSCTX.wsctx_schema.ContextIdentifierType;
import cgl.axis.services.WSCTX.wsctx_schema.ContextType;
import cgl.axis.services.WSCTX.wsctx_schema.FaultType;
import cgl.axis.services.WSCTX.wsctx_schema.GetContents;
import cgl.axis.services.WSCTX.wsctx_schema.SetContents;
import cgl.axis.services.WSCTX.wsctx_schema.UnknownContextFault;
import cgl.axis.services.WSCTX.wsrm_schema.ServiceRefType;
import cgl.ogc.wms.utils.RpcStub;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of the WS-Context context manager. Both operations only send: the manager answers
 * by calling the response handler named in the context's contextService.
 */
public class ContextManagerPortTypeSoapBindingStub extends RpcStub implements ContextManagerPortType {

    /** The WS-Context messages, as they travel to the manager and back to the response handler. */
    public static final Class[] BEANS = {AssertionType.class, Contents.class, ContextIdentifierType.class,
        ContextType.class, FaultType.class, GetContents.class, SetContents.class, UnknownContextFault.class,
        ServiceRefType.class};

    public ContextManagerPortTypeSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "http://wsctx_service.WSCTX.services.axis.cgl", BEANS);
    }

    public void getContents(GetContents getContentsRequest) throws RemoteException {
        invoke("getContents", new Object[] {getContentsRequest});
    }

    public void setContents(SetContents setContentsRequest) throws RemoteException {
        invoke("setContents", new Object[] {setContentsRequest});
    }
}
