/*
 * Checks a GetMap whose format starts with video: the server writes one JPEG frame per time
 * interval into movieframes and sends them as RTP datagrams to the loopback port the test listens
 * on. The receiving socket is bound before the request starts, the request runs on its own thread
 * because the call does not return until the video ends, and the test reads ten packets before it
 * checks the frame files.
 */
package cgl.ogc.wms.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.RequestCreator;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

/** A GetMap whose format starts with "video": frames in movieframes/, streamed as JPEG/RTP. */
public class VideoGetMapTest {

    /**
     * A new server copy per class gives a movieframes folder holding only the files copied from
     * the application.
     */
    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Test(timeout = 60000)
    public void aVideoGetMapWritesOneFramePerIntervalAndStreamsThem() throws Exception {
        final MapBean mb = GetMapTest.bean(GetMapTest.CALIFORNIA, "California:Faults", "World:Seismic");
        mb.setMapwidth("320");
        mb.setMapheigth("240");
        mb.setGetMapFormat("video/jpeg");
        // Four yearly intervals from 1990 to 1994 give four frames, newimage0 to newimage3.
        mb.setTime("1-1-1990/1-1-1994/P1Y");
        // RTPADDRESS:RTPIP of wms.properties
        DatagramSocket receiver = new DatagramSocket(5004, InetAddress.getLoopbackAddress());
        // Each receive fails after 30 seconds of silence instead of waiting forever.
        receiver.setSoTimeout(30000);
        Thread request = new Thread() {
            public void run() {
                try {
                    // answers once the video has run its minute
                    GetMapTest.client().getMap(new RequestCreator().createGetMapRequest(mb));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // As a daemon the request thread cannot keep the JVM alive after the test ends.
        request.setDaemon(true);
        request.start();
        try {
            byte[] data = new byte[65536];
            for (int i = 0; i < 10; i++) {
                receiver.receive(new DatagramPacket(data, data.length));
                // The low seven bits of the second RTP header byte hold the payload type, 26 being
                // JPEG.
                assertEquals("payload type JPEG", 26, data[1] & 0x7f);
            }
        } finally {
            receiver.close();
        }
        String[] frames = new File(server.folder(), "movieframes").list();
        // File.list order is not fixed, so the names are sorted before comparing.
        Arrays.sort(frames);
        assertArrayEquals(new String[] {".gitkeep", "newimage0.jpg", "newimage1.jpg", "newimage2.jpg", "newimage3.jpg",
            "startupimg.jpg"}, frames);
    }
}
