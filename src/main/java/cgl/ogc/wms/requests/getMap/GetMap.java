package cgl.ogc.wms.requests.getMap;

import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * A GetMap request: the map extent, the image wanted and the layers to draw. Its XML form is set in
 * the package's Castor mapping (.castor.xml).
 */
public class GetMap implements java.io.Serializable {

    private Map map;
    private Image image;
    private StyledLayerDescriptor styledLayerDescriptor;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public StyledLayerDescriptor getStyledLayerDescriptor() {
        return styledLayerDescriptor;
    }

    public void setStyledLayerDescriptor(StyledLayerDescriptor styledLayerDescriptor) {
        this.styledLayerDescriptor = styledLayerDescriptor;
    }

    public void marshal(Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }
}
