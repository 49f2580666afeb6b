package cgl.ogc.wms.services;

import cgl.ogc.wms.services.mapvideo.VideoStreaming;
import cgl.ogc.wms.client.utils.Debug;

/**
 * Serves fixed sample data. The request arguments of its methods are only logged.
 */
public class WMSServicesExt {
	VideoStreaming vs = null;
    
	/**
	 * Test method
	 * @param args no argument
	 */
	public static void main(String[] args){
		WMSServicesExt wms = new WMSServicesExt();
		wms.getSeismicPointsInArray(" ");
	}
	

    /**
     * Returns seismic points as longitude/latitude pairs.
     *
     * @param request
     *            request string, only logged.
     *
     * @return a fixed array of two longitude/latitude points.
     */
    public double[][] getSeismicPointsInArray(String request) {
        Debug.debugMethodBegin();
        Debug.debugSimpleMessage("getCapability is called ....");
        Debug.debugSimpleMessage("GETCAPABILITY REQUEST :: \n" + request);

        // Each row is one point, with longitude at index 0 and latitude at index 1. For example,
        // the first point is (-122, 35).
        double[][] seismicpoints = new double[2][2];
        
        
        seismicpoints[0][0]=-122;
        seismicpoints[0][1]=35;
        seismicpoints[1][0]=-123;
        seismicpoints[1][1]=36;
        
        Debug.debugMethodEnd();

        return seismicpoints;
    }

    
    /**
     * Returns faults as polyline strings.
     *
     * @param request
     *            request string, only logged.
     *
     * @return always null.
     */
    public String[] getFautsInPolyLineArray(String request) {
        Debug.debugMethodBegin();
        Debug.debugSimpleMessage("getFEATUREinfo is called ....");
        Debug.debugSimpleMessage("GETFEATUREINFO REQUEST : \n" + request);
        
        Debug.debugMethodEnd();
        return null;
    }
}
