package cgl.ogc.wms.services.mapvideo;

import cgl.ogc.wms.services.StartUp;
import cgl.wms.streaming.WMVideoStreamingClient;

import java.util.LinkedList;

/**
 * VideoStreaming.java
 *
 * This creates a web map video and streams it using the RTP protocol.
 */
public class VideoStreaming {
    /**
     * Creates a new VideoStreaming object.
     */
    public VideoStreaming() {
    }

    /**
     * The main method to test web map streaming.
     *
     * @param args   not used.
     */
    public static void main(String[] args) {
        VideoStreaming videoStreaming1 = new VideoStreaming();
        videoStreaming1.streamMovie();
    }

    /**
     * This method reads the image frames, and streams the movie by initializing the RTP streaming client.
     */
    public void streamMovie() {
        // Dumps all JVM system properties to stdout on every stream.
        System.out.println(System.getProperties().toString());

        WMVideoStreamingClient wmClient = new WMVideoStreamingClient();
        // Frames are read from the movieframes folder under APPLPATH. The trailing slash is part
        // of the path.
        wmClient.setImagePath(StartUp.APPLPATH + "/movieframes/");

        LinkedList imgs = wmClient.getImageObjectList();
        wmClient.setImageObjectList(imgs);
        wmClient.setFrameDimension(Integer.parseInt(StartUp.FRAMEWIDTH),
            Integer.parseInt(StartUp.FRAMEHEIGTH));
        // The port number comes from RTPIP and must parse as an integer, or a
        // NumberFormatException is thrown.
        wmClient.setSession(StartUp.RTPADDRESS, Integer.parseInt(StartUp.RTPIP));
        // At 400 ms per frame, playback runs at 2.5 frames per second.
        wmClient.setFrameDuration(400L);
        wmClient.initializeStreamingClient(StartUp.RTPADDRESS,
            Integer.parseInt(StartUp.RTPIP), Integer.parseInt(StartUp.FRAMEWIDTH),
            Integer.parseInt(StartUp.FRAMEHEIGTH));
        System.out.println("Starting web map video client");
        wmClient.startStreamingClient();
        System.out.println("Web map video client started");

        try {
            // Blocks the calling thread for sixty seconds. An interrupt ends the wait early and is
            // swallowed.
            Thread.sleep(60000);
        } catch (InterruptedException ex) {
        }

        System.out.println(wmClient.getFrameDuration());
        System.out.println("Stoping client");
        wmClient.stopStreamingClient();
    }
}
