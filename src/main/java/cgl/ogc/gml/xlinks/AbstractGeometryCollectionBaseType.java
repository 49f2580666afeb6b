package cgl.ogc.gml.xlinks;

/**
 * The base of GML geometry collections.
 */
public abstract class AbstractGeometryCollectionBaseType implements java.io.Serializable {

    public AbstractGeometryCollectionBaseType() {
        super();
    }
}
