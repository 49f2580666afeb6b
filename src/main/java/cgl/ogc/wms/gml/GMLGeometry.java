package cgl.ogc.wms.gml;

/**
 * A GML geometry: a point, a line string or a linear ring.
 */
public abstract class GMLGeometry {
}
