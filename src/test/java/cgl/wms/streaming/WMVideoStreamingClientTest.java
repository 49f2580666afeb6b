/*
 * Tests the video streaming client: run as a program in its own JVM with a folder of JPEGs, a host
 * and a port, it sends the frames as RTP datagrams, which a loopback socket receives and checks. A
 * second test gives it a folder that does not exist and checks that the image list is empty and
 * that the recycler run on that empty list ends.
 */
package cgl.wms.streaming;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.LinkedList;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WMVideoStreamingClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theProgramStreamsTheJpegsOfAFolderAsJpegRtp() throws Exception {
        // Three 320 x 240 frames of different solid colours, written as JPEG files.
        for (int i = 0; i < 3; i++) {
            BufferedImage frame = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = frame.createGraphics();
            g.setColor(new Color(80 * i, 120, 200));
            g.fillRect(0, 0, 320, 240);
            g.dispose();
            ImageIO.write(frame, "jpg", new File(folder.getRoot(), "frame" + i + ".jpg"));
        }
        // Port 0 takes any free port, which is then passed to the program so the two cannot clash
        // with other sockets.
        DatagramSocket receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        receiver.setSoTimeout(20000);
        // Same Java and class path as the test, headless so no window is needed, with the
        // arguments folder, host and port.
        Process program = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), WMVideoStreamingClient.class.getName(),
                folder.getRoot().getPath(), "127.0.0.1", "" + receiver.getLocalPort()).inheritIO().start();
        try {
            byte[] data = new byte[65536];
            for (int i = 0; i < 10; i++) {
                DatagramPacket packet = new DatagramPacket(data, data.length);
                receiver.receive(packet);
                // The top two bits of the first RTP header byte hold the version, which must be 2.
                assertEquals("RTP version", 2, (data[0] & 0xff) >> 6);
                // The low seven bits of the second header byte hold the payload type, 26 for JPEG.
                assertEquals("payload type JPEG", 26, data[1] & 0x7f);
            }
        } finally {
            // The program is killed in finally so it cannot outlive the test, even when a receive
            // times out.
            program.destroy();
            receiver.close();
        }
    }

    /**
     * The ten-second limit turns a recycler that never ends on an empty list into a failure.
     */
    @Test(timeout = 10000)
    public void aFolderThatIsNotThereGivesNoImagesAndTheRecyclerEnds() {
        WMVideoStreamingClient client = new WMVideoStreamingClient();
        client.setImagePath(new File(folder.getRoot(), "nowhere").getPath());
        // A folder that does not exist gives an empty list rather than an exception.
        LinkedList images = client.getImageObjectList();
        assertEquals(0, images.size());
        client.setImageObjectList(images);
        // Runs the recycler on the calling thread, so the test only finishes once run returns.
        new WMVideoStreamingClient.ImageRecycler(client).run();
    }
}
