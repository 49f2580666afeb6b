/*
 * Runs a JpegToRTPStream on its own thread. run passes the stored width, height and media locator
 * to doIt, then idles until stopStreaming clears the running flag. Images reach the stream through
 * handlers from getImageReceiver, and frame-duration calls go straight to the stream.
 */
package cgl.wms.streaming;

import javax.media.MediaLocator;

public class JpegToRTPStreamWrapper extends Thread {

    int height = 160;
    int width = 120;
    JpegToRTPStream jpegToRtpStream;
    MediaLocator ml;
    /**
     * Volatile so that a stop requested from another thread is seen by the sleep loop, which
     * checks it once a second.
     */
    volatile boolean running = true;


    public JpegToRTPStreamWrapper(int width, int height, MediaLocator oml) {
        this.width = width;
        this.height = height;
        this.ml = oml;

        jpegToRtpStream = new JpegToRTPStream();
    }


    public JpegToRTPStream getJpegToRTPStream() {
        return jpegToRtpStream;
    }

    public void setFrameDuration(long frameDuration) {
        jpegToRtpStream.setFrameDuration(frameDuration);
    }

    public long getFrameDuration() {
        return jpegToRtpStream.getFrameDuration();
    }


    public void run() {
        // Reset on entry, so a stopStreaming call made before start is overridden.
        running = true;
        jpegToRtpStream.doIt(width, height, ml);
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        }


    }

    public void stopStreaming() {
        running = false;
    }

    /**
     * Each call builds a new handler, and every one of them forwards to the same stream.
     */
    public ImageReceiver getImageReceiver() {
        return new ImageHandler();

    }

    class ImageHandler implements ImageReceiver {
        public void onMessage(byte[] image) {
            // simply forward data to jpegToRtpStream
            System.out.println("forwarding image to jpegRtpStream");
            jpegToRtpStream.onMessage(image);
            System.out.flush();
        }
    }
}
