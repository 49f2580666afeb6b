package cgl.ogc.wms.capabilities;

/**
 * The Capability section, holding the one top layer.
 */
public class Capability implements java.io.Serializable {

    private Layer layer;

    public Layer getLayer() {
        return layer;
    }

    public void setLayer(Layer layer) {
        this.layer = layer;
    }
}
