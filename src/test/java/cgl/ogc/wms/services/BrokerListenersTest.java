/*
 * Starts NBListener, NBSubscriberNew and NBSubscriber as separate processes with the temporary
 * folder as their working directory, and checks the files they write there. Messages come either
 * from the web application's broker, published on port 3045 through MessageBroker, or from
 * EndingBroker, which serves a fixed stream and then closes it. Each test creates the "C:" or
 * "tmp" folder inside the temporary folder, and expects gml.xml or temp_0.txt to appear in it.
 * Each process is either destroyed in finally or waited for until it exits.
 */
package cgl.ogc.wms.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.MessageBroker;
import support.EndingBroker;
import support.Program;
import support.WebAppServer;

/** The programs NBListener and NBSubscriber on a topic of the web application's broker. */
public class BrokerListenersTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A file not yet written reads as empty, so the polling loops can start before the program has
     * produced anything.
     */
    private static String read(File file) throws Exception {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }

    @Test(timeout = 60000)
    public void nbListenerWritesEachDocumentOfItsTopic() throws Exception {
        File gml = new File(folder.newFolder("C:"), "gml.xml");
        Process listener = Program.start(folder.getRoot(), NBListener.class, "localhost", "3045", "/listener");
        try {
            // published again until the listener has subscribed and written it
            for (int i = 0; i < 100 && !read(gml).equals("<gml:a/>\n<gml:b/>\n"); i++) {
                MessageBroker.publish("localhost", 3045, "/listener", "wfs SOF\n<gml:a/>\n<gml:b/>\nwfs EOF");
                Thread.sleep(300);
            }
            assertEquals("<gml:a/>\n<gml:b/>\n", read(gml));
        } finally {
            listener.destroy();
        }
    }

    @Test(timeout = 60000)
    public void theListenersSkipLinesOutsideADocumentAndEndWithTheStream() throws Exception {
        File gml = new File(folder.newFolder("C:"), "gml.xml");
        // Two documents with a stray line between them; only "<gml:b/>" is expected, so each
        // document replaces the file's earlier content and the stray line is dropped.
        int port = EndingBroker.start("SOF\n<gml:a/>\nEOF\n<stray/>\nSOF\n<gml:b/>\nEOF\n");
        Process listener = Program.start(folder.getRoot(), NBListener.class, "localhost", "" + port, "/ending");
        // True only if the listener exits by itself once the stream closes.
        assertTrue(listener.waitFor(30, TimeUnit.SECONDS));
        assertEquals("<gml:b/>\n", read(gml));

        File events = new File(folder.newFolder("tmp"), "temp_0.txt");
        // The leading "<late/>" line and the EOF before any SOF are skipped. temp_0.txt holds
        // "<gml:c/>" with no line break.
        port = EndingBroker.start("<late/>\nEOF\nSOF\n<gml:c/>\nEOF\n");
        Process subscriber = Program.start(folder.getRoot(), NBSubscriberNew.class, "localhost", "" + port, "/ending");
        assertTrue(subscriber.waitFor(30, TimeUnit.SECONDS));
        assertEquals("<gml:c/>", read(events));
    }

    @Test(timeout = 60000)
    public void nbSubscriberWritesEveryDocumentOnceAndQuitsOnQ() throws Exception {
        File events = new File(folder.newFolder("tmp"), "temp_0.txt");
        // NBSubscriber takes single-letter commands on its standard input.
        Process subscriber = Program.start(folder.getRoot(), NBSubscriber.class, "localhost", "3045", "/events");
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(subscriber.getInputStream()));
            OutputStream commands = subscriber.getOutputStream();
            // the help is printed once the subscription is made
            commands.write("h\n".getBytes());
            commands.flush();
            // Reading up to the help's "q -> quit" line proves the subscription exists before
            // anything is published.
            for (String line = out.readLine(); !line.startsWith("q -> quit"); line = out.readLine()) {
            }
            MessageBroker.publish("localhost", 3045, "/events", "SOF\n<gml:a/>\n<gml:b/>\nEOF\nSOF\n<gml:c/>\nEOF");
            // The three documents are written joined with no line breaks. The extra 500 ms
            // afterwards lets any duplicate write show up, so the exact match checks that each
            // document is written once.
            while (read(events).length() < "<gml:a/><gml:b/><gml:c/>".length()) {
                Thread.sleep(100);
            }
            Thread.sleep(500);
            assertEquals("<gml:a/><gml:b/><gml:c/>", read(events));
            // q makes the program close its connection; reading its output to the end collects the
            // "Closed Broker Connection." line.
            commands.write("q\n".getBytes());
            commands.flush();
            StringBuilder rest = new StringBuilder();
            for (String line; (line = out.readLine()) != null;) {
                rest.append(line);
            }
            assertTrue(rest.toString(), rest.toString().contains("Closed Broker Connection."));
        } finally {
            subscriber.destroy();
        }
    }
}
