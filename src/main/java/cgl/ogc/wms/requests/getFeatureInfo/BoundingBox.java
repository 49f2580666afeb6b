package cgl.ogc.wms.requests.getFeatureInfo;

/**
 * The same BoundingBox as in a GetMap request.
 */
public class BoundingBox extends cgl.ogc.wms.requests.getMap.BoundingBox {
}
