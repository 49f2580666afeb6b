/*
 * Bean wrapping one entry of the layer list. RequestCreator chains each layer as descriptor, then
 * this choice, then its item, then the NamedLayer.
 */
package cgl.ogc.wms.requests.getMap;

/**
 * One entry of the layer list of a StyledLayerDescriptor.
 */
public class StyledLayerDescriptorChoice implements java.io.Serializable {

    private StyledLayerDescriptorChoiceItem styledLayerDescriptorChoiceItem;

    public StyledLayerDescriptorChoiceItem getStyledLayerDescriptorChoiceItem() {
        return styledLayerDescriptorChoiceItem;
    }

    public void setStyledLayerDescriptorChoiceItem(StyledLayerDescriptorChoiceItem styledLayerDescriptorChoiceItem) {
        this.styledLayerDescriptorChoiceItem = styledLayerDescriptorChoiceItem;
    }
}
