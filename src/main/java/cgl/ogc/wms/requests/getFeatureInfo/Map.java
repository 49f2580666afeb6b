package cgl.ogc.wms.requests.getFeatureInfo;

/**
 * The same Map as in a GetMap request.
 */
public class Map extends cgl.ogc.wms.requests.getMap.Map {
}
