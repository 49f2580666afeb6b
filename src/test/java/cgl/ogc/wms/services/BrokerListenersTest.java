package cgl.ogc.wms.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cgl.ogc.wms.services.requesthandlers.GetMapRequestHandler;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.MessageBroker;
import support.WebAppServer;

/** NBListener and NBSubscriber on a topic of the web application's broker. */
public class BrokerListenersTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test(timeout = 60000)
    public void nbListenerWritesEachDocumentOfItsTopic() throws Exception {
        File gml = new File(folder.newFolder("C:"), "gml.xml");
        Process listener = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), NBListener.class.getName(), "localhost", "3045", "/listener")
                .directory(folder.getRoot()).inheritIO().start();
        try {
            // published again until the listener has subscribed and written it
            while (!gml.exists() || !read(gml).equals("<gml:a/>\n<gml:b/>\n")) {
                MessageBroker.publish("localhost", 3045, "/listener", "wfs SOF\n<gml:a/>\n<gml:b/>\nwfs EOF");
                Thread.sleep(300);
            }
        } finally {
            listener.destroy();
        }
    }

    @Test(timeout = 30000)
    public void nbSubscriberWritesTheEventsAndWakesTheMapRequest() throws Exception {
        String applpath = StartUp.APPLPATH;
        StartUp.APPLPATH = folder.getRoot().getPath();
        folder.newFolder("tmp");
        GetMapRequestHandler.synchObj = new Object();
        Thread waiting = new Thread() {
            public void run() {
                synchronized (GetMapRequestHandler.synchObj) {
                    try {
                        GetMapRequestHandler.synchObj.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        };
        try {
            waiting.start();
            new NBSubscriber(1, "localhost", "3045", "/events");
            MessageBroker.publish("localhost", 3045, "/events", "SOF\n<gml:a/>\n<gml:b/>\nEOF");
            waiting.join();
            assertFalse(waiting.isAlive());
            assertEquals("<gml:a/><gml:b/>", read(new File(folder.getRoot(), "tmp/temp_0.txt")));
        } finally {
            StartUp.APPLPATH = applpath;
        }
    }
}
