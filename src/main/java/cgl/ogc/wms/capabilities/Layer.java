/*
 * Models one node of the capabilities layer tree with its name, title and child layers.
 */
package cgl.ogc.wms.capabilities;

/**
 * A layer of the capabilities tree: its name, its title and its child layers.
 */
public class Layer implements java.io.Serializable {

    private String name;
    private String title;
    /**
     * Starting empty lets a fresh layer report zero children instead of throwing.
     */
    private Layer[] layer = new Layer[0];

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Layer[] getLayer() {
        return layer;
    }

    /**
     * Throws for any index outside 0 to getLayerCount() - 1.
     */
    public Layer getLayer(int index) {
        return layer[index];
    }

    /**
     * Throws NullPointerException once setLayer has been given null.
     */
    public int getLayerCount() {
        return layer.length;
    }

    public void setLayer(Layer[] layer) {
        this.layer = layer;
    }
}
