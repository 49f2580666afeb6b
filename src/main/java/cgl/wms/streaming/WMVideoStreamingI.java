/*
 * Operations of a video streaming client: set the session and frame size, initialize, start and
 * stop, push image bytes and set the frame duration.
 */
package cgl.wms.streaming;

public interface WMVideoStreamingI {

    public void setSession(String ipAddress, int portNumber);

    public void setFrameDimension(int width, int height);

    public void initializeStreamingClient();

    public void initializeStreamingClient(String ipAddress, int portNumber, int width, int height);

    public void startStreamingClient();

    public void stopStreamingClient();

    public void onImageData(byte[] data);

    public void setFrameDuration(long frameDuration);
}
