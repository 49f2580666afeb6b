/*
 * Callback that receives the bytes of one image per call.
 */
package cgl.wms.streaming;

public interface ImageReceiver {
    public void onMessage(byte[] data);
}
