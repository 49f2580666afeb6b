/*
 * Stand-in for the WS-Context context manager, which cannot be had here: keeps the contents of
 * contexts in memory. setContents stores messageElement[0] under the context URI; getContents gives
 * back what is stored. Once a call is answered, the manager calls the response handler whose
 * address is the context's contextService name: contentsSet after a set, contents after a get, or
 * unknownContextFault for a context never set. Deployed as the Axis service ContextManagerPortType
 * (server-config.wsdd).
 */
package cgl.axis.services.WSCTX.wsctx_service;

import cgl.axis.services.WSCTX.wsctx_respond_handler.ContextResponseHandlerPortType;
import cgl.axis.services.WSCTX.wsctx_respond_handler.WSCTXLocator;
import cgl.axis.services.WSCTX.wsctx_schema.AssertionType;
import cgl.axis.services.WSCTX.wsctx_schema.Contents;
import cgl.axis.services.WSCTX.wsctx_schema.ContextType;
import cgl.axis.services.WSCTX.wsctx_schema.GetContents;
import cgl.axis.services.WSCTX.wsctx_schema.SetContents;
import cgl.axis.services.WSCTX.wsctx_schema.UnknownContextFault;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortType;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Hashtable;

public class ContextManagerPortTypeSoapBindingImpl implements ContextManagerPortType {

    private final Hashtable contents = new Hashtable();

    public void setContents(SetContents setContentsRequest) {
        ContextType context = setContentsRequest.getContext();
        contents.put(context.getContextIdentifier().getValue(), context.getMessageElement()[0]);
        final AssertionType assertion = new AssertionType();
        assertion.setCorrelationId(context.getContextIdentifier().getValue().toString());
        new Callback(context) {
            void call(ContextResponseHandlerPortType handler) throws RemoteException {
                handler.contentsSet(assertion);
            }
        }.start();
    }

    public void getContents(GetContents getContentsRequest) {
        final ContextType context = getContentsRequest.getContext();
        final String value = (String) contents.get(context.getContextIdentifier().getValue());
        new Callback(context) {
            void call(ContextResponseHandlerPortType handler) throws RemoteException {
                if (value == null) {
                    handler.unknownContextFault(new UnknownContextFault());
                    return;
                }
                ContextType answer = new ContextType();
                answer.setContextIdentifier(context.getContextIdentifier());
                answer.setContextService(context.getContextService());
                answer.setMessageElement(new String[] {value});
                Contents reply = new Contents();
                reply.setContext(answer);
                handler.contents(reply);
            }
        }.start();
    }

    /** A call to the context's response handler, made shortly after the request was answered. */
    private abstract static class Callback extends Thread {

        private final ContextType context;

        Callback(ContextType context) {
            this.context = context;
            setDaemon(true);
        }

        abstract void call(ContextResponseHandlerPortType handler) throws RemoteException;

        public void run() {
            if (context.getContextService() == null) {
                return;
            }
            try {
                Thread.sleep(200);
                call(new WSCTXLocator().getWS_ContextResponseHandler(new URL(context.getContextService().getName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
