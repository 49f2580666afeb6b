/*
 * Runs the WS-Context client programs and the portal's response handler against the web
 * application that the WebAppServer rule starts once. One test passes a job result through
 * SingletonObject to an AxisMessageInjector, which wakes the PiMapHelper's lock object. The other
 * tests start WSContextExample, RunCRH and JobScheduler with Program.run from the run folder, then
 * check their printed output or their effect on the server.
 */
package cgl.axis.services.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cgl.axis.services.WSCTX.wsctx_respond_handler.object.SingletonObjectTest;
import cgl.axis.services.WSCTX.wsctx_respond_handler.object.SingletonObject;
import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.StartUp;
import cgl.ogc.wms.client.services.pi.PiMapHelper;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.apache.axis.client.AdminClient;
import org.junit.ClassRule;
import org.junit.Test;

import support.Program;
import support.WebAppServer;

/** The WS-Context programs and the response handler of the portal, with the context manager stand-in. */
public class WSContextTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Test(timeout = 30000)
    public void theHandlerHandsAJobResultToItsInjector() throws Exception {
        String result = "http://localhost:8080/wms/deltaP-job42.xyz";
        // The result is stored under the job42 context before the injector for job42 exists, so it
        // is already there when the injector looks.
        assertTrue(SingletonObject.getSingletonObject().setContext(SingletonObjectTest.setContents("context://GIS/PI/job42", result)));
        PiMapHelper helper = new PiMapHelper(new MapBean(), StartUp.APPLPATH);
        AxisMessageInjector injector = new AxisMessageInjector(helper, "job42");
        // Creating the injector registers it in StartUp.amilist; after the result is delivered the
        // list must be empty again.
        assertTrue(StartUp.amilist.contains(injector));
        // The lock is held before start, so the injector cannot notify before this thread waits;
        // wait releases the lock and returns once notified.
        synchronized (helper.getSynchObj()) {
            injector.start();
            helper.getSynchObj().wait();
        }
        assertEquals(result, injector.getResult());
        assertTrue(StartUp.amilist.isEmpty());
    }

    @Test(timeout = 60000)
    public void wsContextExampleSetsAndAsksForItsContext() throws Exception {
        String out = Program.run(new File("run"), WSContextExample.class);
        assertTrue(out, out.contains("Step 1 : context_uri = context://GIS/PI &  context_data = Executing is set into Context Service."));
        assertTrue(out, out.contains("Step 2 : context associated with context_uri = context://GIS/PI is requested from Context "
                + "Service for http://localhost:8080/wms/services/WS_ContextResponseHandler"));
        // the handler got the value: it answers the next request for it
        assertEquals("Executing", SingletonObject.getSingletonObject().getContext(SingletonObjectTest.getContents("context://GIS/PI")));
    }

    /**
     * Reads the page that lists the server's deployed Axis services as UTF-8 text, so a test can
     * search it for a service name.
     */
    private static String services() throws Exception {
        return new String(new URL(WebAppServer.URL + "/services").openStream().readAllBytes(), "UTF-8");
    }

    @Test(timeout = 60000)
    public void runCrhDeploysTheResponseHandler() throws Exception {
        // The undeployment descriptor is written into the server folder and sent to AdminService
        // first, so the handler is absent before RunCRH runs and the last check shows that RunCRH
        // deployed it.
        File undeploy = new File(server.folder(), "undeploy.wsdd");
        Files.write(undeploy.toPath(), ("<undeployment xmlns=\"http://xml.apache.org/axis/wsdd/\">"
                + "<service name=\"WS_ContextResponseHandler\"/></undeployment>").getBytes("UTF-8"));
        new AdminClient().process(new String[] {"-l" + WebAppServer.URL + "/services/AdminService", undeploy.getPath()});
        assertFalse(services().contains("WS_ContextResponseHandler"));

        // RunCRH receives the AdminService address and the path of deploy.wsdd in the server
        // folder.
        String out = Program.run(new File("run"), RunCRH.class, WebAppServer.URL + "/services/AdminService",
                new File(server.folder(), "deploy.wsdd").getPath());
        assertTrue(out, services().contains("WS_ContextResponseHandler"));
    }

    @Test(timeout = 60000)
    public void jobSchedulerKeepsAndGivesBackItsJobs() throws Exception {
        String out = Program.run(new File("run"), JobScheduler.class);
        // The whole output must be exactly a line === 1, a line starting === Thread, and a line
        // === 0, in that order, with only whitespace between them.
        assertTrue(out, out.matches("(?s)=== 1\\s+=== Thread\\S*\\s+=== 0\\s*"));
    }
}
