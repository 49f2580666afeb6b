/*
 * Holds one image's bytes as a private copy, along with a recorded length and a new-object flag.
 * setData copies the data, while setLength changes only the recorded number.
 */
package cgl.wms.streaming;

public class ImageObject {
    private byte[] data;
    private int len = 0;
    private boolean isNewObj = false;

    /**
     * Copies the first len bytes of dataIn and throws if len is negative or larger than dataIn.
     */
    public void setData(byte[] dataIn, int len) {
        this.len = len;
        data = new byte[len];
        System.arraycopy(dataIn, 0, data, 0, len);

    }

    public byte[] getData() {
        return data;
    }

    public void setLength(int length) {
        len = length;
    }

    public int getLength() {
        return len;
    }

    public boolean isNewObj() {
        return isNewObj;
    }

    public void disableObj() {
        isNewObj = false;
    }

    public void enableObj() {
        isNewObj = true;
    }
}
