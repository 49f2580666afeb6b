package cgl.ogc.wms.requests.getMap;

/**
 * The bounding box as its text "minx,miny,maxx,maxy".
 */
public class BoundingBox implements java.io.Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
