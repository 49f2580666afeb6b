package cgl.wms.streaming;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;

import javax.media.MediaLocator;

public class WMVideoStreamingClient implements WMVideoStreamingI {
    /**
     * These are defaults used when setSession is not called. initializeStreamingClient overwrites
     * outputURL from ipAddress and portNumber.
     */
    private String ipAddress = "203.0.113.233";
    private int portNumber = 59914;
    private int width = 320;
    private int height = 240;
    private String outputURL = "rtp://203.0.113.233:59914/video";
    private MediaLocator ml = null;
    private boolean initialized = false;
    /**
     * Shared with ImageRecycler. setImageObjectList replaces it and sets imagesSet while holding
     * syncObj, and the recycler checks both under the same lock before streaming.
     */
    private LinkedList images = new LinkedList();
    boolean imagesSet = false;
    Object syncObj = new Object();
    /**
     * Milliseconds the recycler sleeps between frames. It is read on every loop pass, so a change
     * applies from the next frame.
     */
    private long frameDuration = 500;
    private String imagePath = null;
    //JPEG Streaming Client
    private JpegToRTPStreamWrapper jpegToRtpStreamWrapper;

    private ImageReceiver imageReceiver;

    private ImageRecycler imgRecycler;

    public void setSession(String ipAddress, int portNumber) {
        this.ipAddress = ipAddress;
        this.portNumber = portNumber;
    }

    public void setFrameDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The list is stored, not copied. Every element must be an ImageObject, since the recycler
     * casts each one.
     */
    public void setImageObjectList(LinkedList images) {
        synchronized (syncObj) {
            this.images = images;
            imagesSet = true;
        }
    }

    //Frame duration in ms. Values below 40 or above 1000
    // fall back to 500ms.
    public void setFrameDuration(long frameDuration) {
        // For example, 30 becomes 500 and 1000 stays 1000. The checked value is also passed to a
        // wrapper that already exists.
        if ((frameDuration < 40) || (frameDuration > 1000)) {
            frameDuration = 500;
        }
        this.frameDuration = frameDuration;
        if (jpegToRtpStreamWrapper != null) {
            jpegToRtpStreamWrapper.setFrameDuration(frameDuration);
        }
    }

    /**
     * Adds a trailing slash so file names can be appended directly, e.g. "imgs" becomes "imgs/". A
     * null path stays null, which makes the file readers fall back to user.dir.
     */
    public void setImagePath(String imagePath) {
        if (imagePath != null && !imagePath.endsWith("/")) {
            this.imagePath = imagePath + "/";
        } else {
            this.imagePath = imagePath;
        }
    }

    public long getFrameDuration() {
        if (jpegToRtpStreamWrapper != null) {
            jpegToRtpStreamWrapper.getFrameDuration();
            System.out.println("Frame duration obtained from jpegToRtpStreamWrapper");
        }
        System.out.flush();
        return this.frameDuration;
    }


    public String getImagePath() {
        return this.imagePath;
    }


    public void initializeStreamingClient() {
        outputURL = "rtp://" + ipAddress + ":" + portNumber + "/video";
        ml = new MediaLocator(outputURL);
        if (ml == null) {
            System.err.println("Cannot build media locator from: " + outputURL);
            return;
        }

        jpegToRtpStreamWrapper = new JpegToRTPStreamWrapper(width, height, ml);

        initialized = true;
        System.out.flush();
    }


    public void initializeStreamingClient(String ipAddress, int portNumber, int width, int height) {
        this.setSession(ipAddress, portNumber);
        this.setFrameDimension(width, height);
        this.initializeStreamingClient();
    }


    /**
     * After stopStreamingClient, initialized is false, so this rebuilds the wrapper before
     * starting it.
     */
    public void startStreamingClient() {
        if (!initialized) {
            initializeStreamingClient();
        }

        //start up everything
        if (jpegToRtpStreamWrapper != null) {
            System.out.println("Starting jmf streaming client");
            jpegToRtpStreamWrapper.start();

            // The receiver is fetched before the recycler starts, because the recycler calls
            // imageReceiver.onMessage on every frame.
            imageReceiver = jpegToRtpStreamWrapper.getImageReceiver();
            System.out.println("Starting jmf image recycler client");
            // The recycler exits at once unless a non-empty image list has been set.
            imgRecycler = new ImageRecycler(this);
            imgRecycler.start();
        } else {
            System.out.println("jpegToRtpStreamWrapper is NULL. It has not been initialized");
        }
        System.out.flush();
    }


    /**
     * Only clears the running flags. Each thread ends once its loop next checks the flag, after
     * its current sleep.
     */
    public void stopStreamingClient() {
        if (!initialized) {
            return;
        }
        if (jpegToRtpStreamWrapper != null) {
            jpegToRtpStreamWrapper.stopStreaming();
            imgRecycler.stopImgRecycler();
            jpegToRtpStreamWrapper = null;
            imgRecycler = null;
        }
        initialized = false;
    }

    /**
     * Drops the data when the client has not been started, since imageReceiver is only assigned in
     * startStreamingClient.
     */
    public void onImageData(byte[] data) {
        if (imageReceiver != null) {
            imageReceiver.onMessage(data);
        }
    }

    /**
     * Case-sensitive, so only names ending in lowercase .jpg pass; .JPG and .jpeg files are
     * skipped.
     */
    FilenameFilter filter =
            new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jpg");
                }
            };

    /**
     * Lists every entry in the directory, not just .jpg files, and sets imagePath to user.dir when
     * it is unset.
     */
    public void printFiles() {
        if (this.imagePath == null) {
            setImagePath(System.getProperty("user.dir"));
        }
        System.out.println("Image Path: " + this.imagePath);
        File dir = new File(this.imagePath);

        String[] children = dir.list();

        // list gives null when the path is not a folder
        for (int i = 0; children != null && i < children.length; i++) {
            System.out.println(i + " " + children[i]);
        }
        System.out.flush();

    }

    /**
     * Returns bare file names in the order File.list gives, which is not guaranteed to be sorted.
     * Callers prefix imagePath to build paths.
     */
    public LinkedList getImageFiles() {
        System.out.println("**Image Path: " + this.imagePath);
        if (this.imagePath == null) {
            System.out.println("Reading from user directory");
            setImagePath(System.getProperty("user.dir"));
        }
        System.out.println("Image Path: " + this.imagePath);
        File dir = new File(this.imagePath);

        String[] children = dir.list(filter);

        LinkedList result = new LinkedList();
        // list gives null when the path is not a folder; the list is then empty
        for (int i = 0; children != null && i < children.length; i++) {
            result.add(children[i]);
        }
        System.out.flush();
        return result;

    }


    /**
     * Reads the whole file into one array. If the file is missing or unreadable, the stack trace
     * is printed and null is returned.
     */
    public byte[] getImageData(String imageFile) {
        byte[] data = null;

        try {
            RandomAccessFile raFile = new RandomAccessFile(imageFile, "r");

            data = new byte[(int) raFile.length()];
            raFile.readFully(data, 0, (int) raFile.length());

            System.err.println("    read " + raFile.length() + " bytes.");
            raFile.close();

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        System.out.flush();
        return data;
    }

    /**
     * Builds one ImageObject per .jpg in imagePath and skips files that fail to read. So with
     * three names of which the second fails, the result holds two objects.
     */
    public LinkedList getImageObjectList() {
        LinkedList result = new LinkedList();
        LinkedList files = getImageFiles();
        for (int i = 0; i < files.size(); i++) {
            byte[] data = getImageData(this.imagePath + files.get(i).toString());
            ImageObject imgObj = new ImageObject();

            if (data == null) {
                System.out.println("data object is null " + i);
                continue;
            }
            imgObj.setData(data, data.length);
            result.add(imgObj);
        }
        System.out.flush();
        return result;
    }

    /**
     * A static nested thread that reads the client's package-private fields directly.
     */
    static class ImageRecycler extends Thread {

        boolean running;
        private final WMVideoStreamingClient client;

        ImageRecycler(WMVideoStreamingClient client) {
            this.client = client;
            this.running = true;
        }

        public void run() {
            //Check image list
            synchronized (client.syncObj) {
                // The flag check stops streaming before setImageObjectList has run, and the empty
                // check keeps the modulo below from dividing by zero.
                if (!client.imagesSet || client.images.isEmpty()) {
                    System.out.println("Image List was not set or is empty. Exiting");
                    return;
                } else {
                    System.out.println("Image List was set. Length is " + client.images.size());
                }
            }

            // The size is fixed here, so list entries beyond this count are never sent.
            int imgNumber = client.images.size();

            int ptr = 0;
            running = true;
            while (running) {
                ImageObject imgObj = (ImageObject) client.images.get(ptr);
                int length = imgObj.getData().length;
                // Each frame gets its own copy, so the receiver cannot change the stored image
                // bytes.
                byte[] newData = new byte[length];

                System.arraycopy(imgObj.getData(), 0, newData, 0, length);
                //pass the data to the jmf client.
                System.out.println("Passing data to image receiver");
                client.imageReceiver.onMessage(newData);
                // Wraps back to the first image, e.g. with 3 images ptr goes 0, 1, 2, 0.
                ptr = (ptr + 1) % imgNumber;

                System.out.flush();

                try {
                    // An interrupt only cuts the current sleep short, and the loop keeps running
                    // until stopImgRecycler.
                    Thread.sleep(client.frameDuration);
                } catch (InterruptedException ex) {
                }
            }
        }

        /**
         * Takes effect at the next loop check, after the current frame's sleep.
         */
        public void stopImgRecycler() {
            running = false;
        }
    }

    /**
     * Optional arguments: the image directory, then the destination address and port. Runs two
     * 20-second sessions, at 400 ms and then 200 ms, reusing the same images.
     */
    public static void main(String args[]) {
        // Without arguments path stays null, so the images come from user.dir.
        String path = null;
        if (args.length >= 1) {
            path = args[0];
        }

        WMVideoStreamingClient wmClient = new WMVideoStreamingClient();
        if (args.length >= 3) {
            wmClient.setSession(args[1], Integer.parseInt(args[2]));
        }

        wmClient.setImagePath(path);
        // Loaded once and reused for both sessions. The recycler sends copies, so the stored bytes
        // stay unchanged.
        LinkedList imgs = wmClient.getImageObjectList();
        wmClient.printFiles();
        wmClient.setImageObjectList(imgs);
        wmClient.initializeStreamingClient();
        wmClient.setFrameDuration(400);
        wmClient.startStreamingClient();

        try {
            Thread.sleep(20000);
        } catch (InterruptedException ex) {
        }

        System.out.println(wmClient.getFrameDuration());
        System.out.println("Stoping client");
        wmClient.stopStreamingClient();
        System.out.println("******************");
        wmClient.setImageObjectList(imgs);

        // Needed because stopping discarded the wrapper and recycler threads, and a Java thread
        // cannot be started twice.
        wmClient.initializeStreamingClient();
        wmClient.setFrameDuration(200);
        wmClient.startStreamingClient();

        try {
            Thread.sleep(20000);
        } catch (InterruptedException ex) {

        }
        System.out.println(wmClient.getFrameDuration());
        System.out.println("Stoping client");
        wmClient.stopStreamingClient();

    }
}
