/*
 * Checks SingletonObject, the shared instance that holds context values, against a web application
 * that the WebAppServer rule starts once for the class. Each request names the portal's response
 * handler service as its context service. The tests cover storing and reading a context, process
 * status values, a context with no identifier, and a stored reply that one read consumes.
 */
package cgl.axis.services.WSCTX.wsctx_respond_handler.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cgl.axis.services.WSCTX.wsctx_schema.ContextIdentifierType;
import cgl.axis.services.WSCTX.wsctx_schema.ContextType;
import cgl.axis.services.WSCTX.wsctx_schema.GetContents;
import cgl.axis.services.WSCTX.wsctx_schema.SetContents;
import cgl.axis.services.WSCTX.wsrm_schema.ServiceRefType;

import org.apache.axis.types.URI;
import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

/** SingletonObject against the context manager stand-in, with the portal's response handler. */
public class SingletonObjectTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    /**
     * Builds a context that carries only the identifier and the response handler's service
     * address; setContents and getContents build on it, and they are public so WSContextTest can
     * send the same requests.
     */
    private static ContextType context(String uri) throws Exception {
        ContextType context = new ContextType();
        ContextIdentifierType id = new ContextIdentifierType();
        id.setValue(new URI(uri));
        context.setContextIdentifier(id);
        ServiceRefType handler = new ServiceRefType();
        handler.setName(WebAppServer.URL + "/services/WS_ContextResponseHandler");
        context.setContextService(handler);
        return context;
    }

    public static SetContents setContents(String uri, String value) throws Exception {
        SetContents set = new SetContents();
        set.setContext(context(uri));
        // The value is stored as the single message element of the context.
        set.getContext().setMessageElement(new String[] {value});
        return set;
    }

    public static GetContents getContents(String uri) throws Exception {
        GetContents get = new GetContents();
        get.setContext(context(uri));
        return get;
    }

    @Test(timeout = 30000)
    public void aContextSetIsGivenBackAndTheStatusIsWhatWasStored() throws Exception {
        SingletonObject singleton = SingletonObject.getSingletonObject();
        assertTrue(singleton.setContext(setContents("context://GIS/test/a", "first value")));
        assertEquals("first value", singleton.getContext(getContents("context://GIS/test/a")));

        URI status = new URI("context://IESS/demo/process_status");
        singleton.setContextValue(status, "EISS_RUNNING");
        // Reading the status twice in a row shows that reading a process status does not consume
        // it, unlike the stored getContext reply in the other test.
        assertEquals("EISS_RUNNING", singleton.getProcessStatus(status));
        // the status stays until it is replaced
        assertEquals("EISS_RUNNING", singleton.getProcessStatus(status));

        // a context without an identifier gets no reply
        SetContents nameless = setContents("context://GIS/test/c", "lost");
        // The identifier is cleared after the request is built, so every other field matches the
        // accepted case and only the missing identifier can explain the false result.
        nameless.getContext().setContextIdentifier(null);
        assertFalse(singleton.setContext(nameless));
    }

    @Test(timeout = 60000)
    public void aReplyIsReadOnceAndNoReplyGivesNullAfterTheWait() throws Exception {
        SingletonObject singleton = SingletonObject.getSingletonObject();
        // the manager knows no such context, so only this stored reply answers
        singleton.setGetContextOperationResult(new URI("context://GIS/test/b"), "stored reply");
        assertEquals("stored reply", singleton.getContext(getContents("context://GIS/test/b")));
        long start = System.currentTimeMillis();
        // The first read removed the stored reply, so this second read finds nothing, waits, and
        // then returns null.
        assertNull(singleton.getContext(getContents("context://GIS/test/b")));
        // More than 9 s passing shows that getContext waited before giving up; the 60 s test
        // timeout bounds that wait.
        assertTrue(System.currentTimeMillis() - start > 9000);
    }
}
