/*
 * Holds the descriptor version and the ordered layer entries, which are kept in a Vector that
 * starts empty.
 */
package cgl.ogc.wms.requests.getMap;

import cgl.ogc.wms.requests.getMap.types.VersionType;

import java.util.Vector;

/**
 * The layers of a GetMap request, in order, each a choice holding a named layer.
 */
public class StyledLayerDescriptor implements java.io.Serializable {

    private VersionType version;
    private Vector styledLayerDescriptorChoiceList = new Vector();

    public VersionType getVersion() {
        return version;
    }

    public void setVersion(VersionType version) {
        this.version = version;
    }

    /**
     * Vector.add(index, …) inserts the entry and shifts later ones, and index must lie between 0
     * and the current size. Adding at 0, 1, 2 in turn therefore appends in order.
     */
    public void addStyledLayerDescriptorChoice(int index, StyledLayerDescriptorChoice choice) {
        styledLayerDescriptorChoiceList.add(index, choice);
    }

    /**
     * Builds a new array on each call, sized to the list.
     */
    public StyledLayerDescriptorChoice[] getStyledLayerDescriptorChoice() {
        StyledLayerDescriptorChoice[] array = new StyledLayerDescriptorChoice[styledLayerDescriptorChoiceList.size()];
        return (StyledLayerDescriptorChoice[]) styledLayerDescriptorChoiceList.toArray(array);
    }

    public void setStyledLayerDescriptorChoice(StyledLayerDescriptorChoice[] choices) {
        styledLayerDescriptorChoiceList = new Vector(java.util.Arrays.asList(choices));
    }
}
