/*
 * Bean with the image settings of a map request: pixel size, format, transparency and background
 * colour.
 */
package cgl.ogc.wms.requests.getMap;

/**
 * The image a GetMap request asks for.
 */
public class Image implements java.io.Serializable {

    /**
     * Unset sizes stay 0. RequestCreator fills them from HEIGHT and WIDTH for GetMap, and with 300
     * and 400 for GetFeatureInfo.
     */
    private int height;
    private int width;
    private String format;
    private boolean transparent;
    /**
     * RequestCreator always sets this to "0xFFFFFF".
     */
    private String BGColor;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean getTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public String getBGColor() {
        return BGColor;
    }

    public void setBGColor(String BGColor) {
        this.BGColor = BGColor;
    }
}
