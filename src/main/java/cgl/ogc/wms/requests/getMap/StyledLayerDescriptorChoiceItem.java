/*
 * Bean holding the NamedLayer of one layer-list entry; RequestCreator creates a fresh one for each
 * layer.
 */
package cgl.ogc.wms.requests.getMap;

/**
 * The layer chosen in a StyledLayerDescriptorChoice.
 */
public class StyledLayerDescriptorChoiceItem implements java.io.Serializable {

    private NamedLayer namedLayer;

    public NamedLayer getNamedLayer() {
        return namedLayer;
    }

    public void setNamedLayer(NamedLayer namedLayer) {
        this.namedLayer = namedLayer;
    }
}
