package cgl.wms.streaming;

import java.awt.Dimension;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedList;

import javax.media.Buffer;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataSink;
import javax.media.EndOfMediaEvent;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Processor;
import javax.media.ProcessorModel;
import javax.media.Time;
import javax.media.format.JPEGFormat;
import javax.media.format.VideoFormat;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.PullBufferDataSource;
import javax.media.protocol.PullBufferStream;

/**
 * Sends whole JPEG images as an RTP video session (JPEG/RTP) to a media locator such as
 * rtp://host:port/video, one frame for each onMessage call, through a JMF processor and data sink.
 * The images must have the size given to doIt, with sides that are multiples of 8, and the quality
 * ImageIO writes by default (Q 75). When no image has come for IDLE_FRAMES frame durations the
 * session ends and the processor and the sink are closed.
 */
public class JpegToRTPStream implements ImageReceiver {

    private static final int IDLE_FRAMES = 20;

    private long frameDuration = 500;
    private final LinkedList frames = new LinkedList();
    private JPEGFormat format;

    public void setFrameDuration(long frameDuration) {
        this.frameDuration = frameDuration;
    }

    public long getFrameDuration() {
        return frameDuration;
    }

    /**
     * Opens the RTP session; returns false when JMF cannot build it.
     */
    public boolean doIt(int width, int height, MediaLocator outputLocator) {
        try {
            // JMF's playback engine otherwise opens a debug window, which fails without a display.
            Field debug = Class.forName("com.sun.media.PlaybackEngine").getDeclaredField("DEBUG");
            debug.setAccessible(true);
            debug.setBoolean(null, false);

            format = new JPEGFormat(new Dimension(width, height), Format.NOT_SPECIFIED, Format.byteArray,
                    1000f / frameDuration, 75, JPEGFormat.DEC_420);
            final Processor processor = Manager.createRealizedProcessor(new ProcessorModel(new FrameSource(),
                    new Format[] {new VideoFormat(VideoFormat.JPEG_RTP)}, new ContentDescriptor(ContentDescriptor.RAW_RTP)));
            final DataSink sink = Manager.createDataSink(processor.getDataOutput(), outputLocator);
            processor.addControllerListener(new ControllerListener() {
                public void controllerUpdate(ControllerEvent event) {
                    if (event instanceof EndOfMediaEvent) {
                        processor.close();
                        sink.close();
                    }
                }
            });
            sink.open();
            sink.start();
            processor.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void onMessage(byte[] wholeJpegImage) {
        synchronized (frames) {
            frames.addLast(wholeJpegImage);
            frames.notifyAll();
        }
    }

    /** The next image, or null when none has come for IDLE_FRAMES frame durations. */
    private byte[] nextFrame() {
        synchronized (frames) {
            long end = System.currentTimeMillis() + IDLE_FRAMES * frameDuration;
            while (frames.isEmpty() && System.currentTimeMillis() < end) {
                try {
                    frames.wait(end - System.currentTimeMillis());
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return frames.isEmpty() ? null : (byte[]) frames.removeFirst();
        }
    }

    /** The images given to onMessage, as a JPEG video source. */
    private class FrameSource extends PullBufferDataSource {

        private final PullBufferStream[] streams = {new FrameStream()};

        public PullBufferStream[] getStreams() {
            return streams;
        }

        public String getContentType() {
            return ContentDescriptor.RAW;
        }

        public void connect() {
        }

        public void disconnect() {
        }

        public void start() {
        }

        public void stop() {
        }

        public Time getDuration() {
            return DURATION_UNKNOWN;
        }

        public Object[] getControls() {
            return new Object[0];
        }

        public Object getControl(String type) {
            return null;
        }
    }

    private class FrameStream implements PullBufferStream {

        private boolean ended = false;

        public boolean willReadBlock() {
            return true;
        }

        public void read(Buffer buffer) throws IOException {
            byte[] frame = ended ? null : nextFrame();
            if (frame == null) {
                ended = true;
                buffer.setEOM(true);
                buffer.setOffset(0);
                buffer.setLength(0);
                return;
            }
            buffer.setData(frame);
            buffer.setOffset(0);
            buffer.setLength(frame.length);
            buffer.setFormat(format);
            buffer.setFlags(buffer.getFlags() | Buffer.FLAG_KEY_FRAME);
        }

        public Format getFormat() {
            return format;
        }

        public ContentDescriptor getContentDescriptor() {
            return new ContentDescriptor(ContentDescriptor.RAW);
        }

        public long getContentLength() {
            return LENGTH_UNKNOWN;
        }

        public boolean endOfStream() {
            return ended;
        }

        public Object[] getControls() {
            return new Object[0];
        }

        public Object getControl(String type) {
            return null;
        }
    }
}
