package cgl.ogc.wms.requests.getFeatureInfo;

/**
 * The same Image as in a GetMap request.
 */
public class Image extends cgl.ogc.wms.requests.getMap.Image {
}
