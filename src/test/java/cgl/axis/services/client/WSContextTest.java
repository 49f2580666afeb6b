package cgl.axis.services.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cgl.axis.services.WSCTX.wsctx_respond_handler.object.SingletonObjectTest;
import cgl.axis.services.WSCTX.wsctx_respond_handler.object.SingletonObject;
import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.StartUp;
import cgl.ogc.wms.client.services.pi.PiMapHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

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
        assertTrue(SingletonObject.getSingletonObject().setContext(SingletonObjectTest.setContents("context://GIS/PI/job42", result)));
        PiMapHelper helper = new PiMapHelper(new MapBean(), StartUp.APPLPATH);
        AxisMessageInjector injector = new AxisMessageInjector(helper, "job42");
        assertTrue(StartUp.amilist.contains(injector));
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

    @Test(timeout = 60000)
    public void runCrhDeploysTheResponseHandler() throws Exception {
        File config = new File(server.folder(), "WEB-INF/server-config.wsdd");
        config.setLastModified(0);
        String out = Program.run(new File("run"), RunCRH.class, WebAppServer.URL + "/services/AdminService",
                new File(server.folder(), "deploy.wsdd").getPath());
        assertTrue(out, out.contains("Processing file") && !out.contains("Exception"));
        // AdminService saved the configuration with the deployed service
        assertTrue(config.lastModified() > 0);
        InputStream wsdl = new URL(WebAppServer.URL + "/services/WS_ContextResponseHandler?wsdl").openStream();
        assertTrue(new String(wsdl.readAllBytes(), "UTF-8").contains("contentsSet"));
    }

    @Test(timeout = 60000)
    public void jobSchedulerKeepsAndGivesBackItsJobs() throws Exception {
        String out = Program.run(new File("run"), JobScheduler.class);
        assertTrue(out, out.matches("(?s)=== 1\\s+=== Thread\\S*\\s+=== 0\\s*"));
    }
}
