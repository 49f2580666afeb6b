package cgl.ogc.wms.requests.getFeatureInfo;

import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * A GetFeatureInfo request: the map and image it was drawn with, the clicked pixel, the layers to
 * query and the answer's format. Its XML form is set in the package's Castor mapping (.castor.xml).
 */
public class GetFeatureInfo implements java.io.Serializable {

    private int featureCount;
    private String infoFormat;
    private String queryLayer;
    private int x;
    private int y;
    private Image image;
    private Map map;

    public int getFeatureCount() {
        return featureCount;
    }

    public void setFeatureCount(int featureCount) {
        this.featureCount = featureCount;
    }

    public String getInfoFormat() {
        return infoFormat;
    }

    public void setInfoFormat(String infoFormat) {
        this.infoFormat = infoFormat;
    }

    /** The queried layer names, comma-separated. */
    public String getQueryLayer() {
        return queryLayer;
    }

    public void setQueryLayer(String queryLayer) {
        this.queryLayer = queryLayer;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public void marshal(Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }
}
