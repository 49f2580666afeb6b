/*
 * Server-side receiver for context replies that matches incoming results to waiting jobs and
 * publishes them for polling callers. contents pulls the manager name, service name, first message
 * element and identifier out of the delivered context. If that data is a URL, it finds the job
 * with the matching UUID in the shared StartUp.amilist, hands the URL to the job and drops it from
 * the list. It then records the data under the context identifier in the SingletonObject.
 * contentsSet records a set-context acknowledgement keyed by its correlation id, and the two fault
 * callbacks only print a line.
 */
package cgl.axis.services.WSCTX.wsctx_respond_handler;

import cgl.axis.services.WSCTX.wsctx_respond_handler.object.SingletonObject;
import cgl.axis.services.client.AxisMessageInjector;
import cgl.ogc.wms.client.StartUp;
import cgl.ogc.wms.client.utils.Debug;

import java.util.Properties;

public class ContextResponseHandlerPortTypeSOAPBindingImpl
    implements cgl.axis.services.WSCTX.wsctx_respond_handler.
    ContextResponseHandlerPortType {
    public void contents(cgl.axis.services.WSCTX.wsctx_schema.
                         Contents content) throws java.rmi.RemoteException {
        Debug.debugMethodBegin();

        // Empty strings are the defaults, so any part missing from the context is passed on as
        // empty rather than null.
        String cntx_mngr = "";
        String cntx_service = "";
        String cntx_data = "";
        org.apache.axis.types.URI uri = null;

        cgl.axis.services.WSCTX.wsctx_schema.ContextType context =
            content.getContext();

        if (context != null) {
            cgl.axis.services.WSCTX.wsrm_schema.ServiceRefType context_manager =
                context.getContextManager();
            if (context_manager != null)
                cntx_mngr = context_manager.getName();

            cgl.axis.services.WSCTX.wsrm_schema.ServiceRefType context_service =
                context.getContextService();
            if (context_service != null)
                cntx_service = context_service.getName();

            // Only the first message element is used; any further elements are ignored.
            String[] context_data = context.getMessageElement();
            if (context_data != null)
                cntx_data = context_data[0];

            cgl.axis.services.WSCTX.wsctx_schema.ContextIdentifierType
                identifiertype = context.getContextIdentifier();
            if (identifiertype != null) {
                uri = identifiertype.getValue();
            }
        }

        /* find the job ID in AxisMessageInjector, then set the contexResponse
         to axisMessageInjector */
        AxisMessageInjector ami = null;
        AxisMessageInjector tmp = null; // temp axismessageinjector

        int indexofjob = 0;
        String uuidInContext; // job UUID, taken from the result URL between "deltaP-" and the 4-character file extension

        // Only data starting with http is treated as a job result; any other data is recorded
        // unchanged.
        if (cntx_data != null && cntx_data.startsWith("http")) {
            for (int i = 0; i < StartUp.amilist.size(); i++) {
                tmp = (AxisMessageInjector) StartUp.amilist.get(i);
                // For data ending in .../deltaP-ab12.png this yields ab12, the text between the
                // marker and the last four characters; the value depends only on cntx_data, so
                // every pass computes the same UUID.
                uuidInContext = cntx_data.substring(cntx_data.indexOf(
                    "deltaP-") + 7, cntx_data.length() - 4);
                Debug.
                    debugSimpleMessage(
                        "======== uuidInContext : " + uuidInContext);
                Debug.
                    debugSimpleMessage("======== scriptIuuid   : " +
                        tmp.getUUID());
                // A matching job receives the full URL as its result and is removed from the
                // shared list.
                if (tmp.getUUID().equals(uuidInContext)) {
                    ami = (AxisMessageInjector) StartUp.amilist.get(i);
                    indexofjob = i;

                    ami.setResult(cntx_data);
                    StartUp.amilist.remove(indexofjob);
                }
            }
            // Once a URL has been handed to its job, this placeholder replaces it, so the
            // placeholder is what gets recorded for the context identifier below.
            cntx_data = "waitToBeSet....";
        }
        Debug.
            debugSimpleMessage("------------------ LENGTH OF JOBLIST ---------" +
                               StartUp.amilist.size());

        Debug.
            debugSimpleMessage("----------- cntx_data is set to : " + cntx_data);

        Properties config = new Properties();

        try {
            if (cntx_data != null)
                config.setProperty("cntx_data", cntx_data);
            if (cntx_service != null)
                config.setProperty("cntx_service", cntx_service);
            if (cntx_mngr != null)
                config.setProperty("cntx_mngr", cntx_mngr);
            // The result is published only when the context carried an identifier; without one, a
            // polling caller has nothing to find.
            if (uri != null) {
                config.setProperty("cntx_id", (uri.toString()));
                // the reply SingletonObject.getContext polls for
                SingletonObject.getSingletonObject().setGetContextOperationResult(uri, cntx_data);
            }
        }
        catch (Exception ex) {
            Debug.debugException(ex, " ");
            Debug.debugMethodEnd();
        }
        Debug.debugMethodEnd();
    }

    public void contentsSet(cgl.axis.services.WSCTX.wsctx_schema.
                            AssertionType content) throws
        java.rmi.RemoteException {
        Debug.debugMethodBegin();

        // The correlation id serves both as the key URI and as the recorded value.
        String content_id = content.getCorrelationId();

        // A null correlation id leaves the reply unrecorded.
        if (content_id != null) {
            Properties config = new Properties();

            config.setProperty("cntx_uri", content_id);
            // the reply SingletonObject.setContext polls for
            try {
                SingletonObject.getSingletonObject().setSetContextOperationResult(
                    new org.apache.axis.types.URI(content_id), content_id);
            }
            catch (org.apache.axis.types.URI.MalformedURIException ex) {
                // An id that is not a valid URI is only logged, so no result is stored for it.
                Debug.debugException(ex, " ");
            }

            Debug.debugMethodEnd();
        }
    }

    /**
     * UnknownContext Fault message: Context not recognised*/
    public void unknownContextFault(cgl.axis.services.WSCTX.wsctx_schema.
                                    UnknownContextFault content) throws
        java.rmi.RemoteException {
        // Faults are acknowledged by a console line only; nothing is recorded for polling callers.
        System.out.println("here in unknownContextFault function");
    }

    /**
     * General Fault message: Other category fault for syntax and semantic
     * errors*/
    public void generalFault(cgl.axis.services.WSCTX.wsctx_schema.FaultType
                             content) throws java.rmi.RemoteException {
        System.out.println("here in generalFault function");
    }
}
