package cgl.ogc.wms.services;

import cgl.ogc.wms.services.mapvideo.VideoStreaming;
import cgl.ogc.wms.services.requesthandlers.GetCapabilitiesRequestHandler;
import cgl.ogc.wms.services.requesthandlers.GetFeatureInfoRequestHandler;
import cgl.ogc.wms.services.requesthandlers.GetMapRequestHandler;
import cgl.ogc.wms.client.utils.Debug;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.imageio.ImageIO;

import org.w3c.dom.Document;

/**
 * WMSServices.java This class is the heart of the GeoVideo service and processes
 * all the web map service related requests. It exposes the methods which are
 * available through the RMI interface. GeoVideo clients send all the service
 * requests by calling methods available in this class.
 */
public class WMSServices {
    /**
     * Holds the streamer created by the most recent video GetMap request. Each video request
     * replaces it.
     */
    VideoStreaming vs = null;

    /**
     * Call this method from a client program to obtain the capabilities
     * information of the GeoVideo services in XML format. This method calls the
     * GetCapabilitiesRequestHandler class, which does the actual processing.
     *
     * @param request
     *            GetCapability request string conforming to OGC Web Services
     *            Common specifications.
     *
     * @return Web Map Server capability document in XML format.
     */
    public String getCapability(String request) {
        Debug.debugMethodBegin();
        Debug.debugSimpleMessage("getCapability is called ....");
        Debug.debugSimpleMessage("GETCAPABILITY REQUEST :: \n" + request);

        // Any exception from building or querying the handler is logged and turned into a null
        // return. A null also comes back when the handler could not read its capabilities file.
        try {
            GetCapabilitiesRequestHandler gcrh = new GetCapabilitiesRequestHandler(
                request);
            return gcrh.getCapability();
        } catch (Exception e) {
            Debug.debugException(e, "Exception .... ");
            Debug.debugMethodEnd();

            return null;
        }
    }

    /**
     * This method can be used from the client side to get a map image. The
     * server processes the map image based on the parameters provided in the
     * request string, writes it as a JPEG file and returns that file wrapped
     * in a DataHandler.
     *
     * @param request
     *            GetMap request string conforming to OGC Web Services Common
     *            specifications.
     *
     * @return Web Map Image as a javax.activation.DataHandler, or null if the
     *         image could not be written.
     */
    public Object getMap(String request) {
        Debug.debugMethodBegin();
        Debug.debugSimpleMessage("get map is called ....");
        Debug.debugSimpleMessage("GETMAP REQUEST : \n" + request.toString());

        GetMapRequestHandler handler = new GetMapRequestHandler(request);
        // The still map is always built first. The video branch passes it to createMovie as the
        // starting frame.
        BufferedImage im = handler.createMap();

        try {
            // Any image format that begins with "video" takes the streaming path.
            if (handler.getGetMapRequest().getImage_format().startsWith("video")) { // For
																				// streaming
																				// video
																				// maps
				im = handler.createMovie(im);

				vs = new VideoStreaming();
				// This call blocks for about sixty seconds before GetMap can continue.
				vs.streamMovie();
            }

            // One file per request thread under APPLPATH: the thread sends the answer, which reads
            // the file, before it takes another request.
            File file = new File(StartUp.APPLPATH + "/" + "newimage" + Thread.currentThread().getId() + ".jpeg");
			ImageIO.write(im, "jpg", file);

			// The DataHandler refers to the file by path and does not carry the bytes.
			Object map = file2DataHandlerObject(file.getPath());

            return map;
        } catch (IOException e) {
            Debug.debugException(e, "IOException ........");
            Debug.debugMethodEnd();

            return null;
        }
    }

    /**
     * This method is used from the client side to obtain additional information
     * about the features displayed on the map image by using the WMS getMap
     * method.
     *
     * @param request
     *            GetFeatureInfo request string conforming to OGC Web Services
     *            Common specifications.
     *
     * @return This method returns the additional information in GML or HTML
     *         formats according to the OGC standards.
     */
    public String getFeatureInfo(String request) {
        Debug.debugMethodBegin();
        Debug.debugSimpleMessage("getFEATUREinfo is called ....");
        Debug.debugSimpleMessage("GETFEATUREINFO REQUEST : \n" + request);

        GetFeatureInfoRequestHandler gfirh = new GetFeatureInfoRequestHandler(
            request);
		TestFeatureCollection tfc = new TestFeatureCollection();

		// A null WMSTYPE, or any value other than "STREAMING", selects the non-streaming feature
		// lookup.
		if (StartUp.WMSTYPE != null && StartUp.WMSTYPE.equals("STREAMING")) {
            gfirh.GetFeatures_Streaming();
        } else {
            gfirh.GetFeatures();
        }

		System.out.println("111111111111111111");
		gfirh.assignFeatures();

		System.out.println("222222222222222222222");
		Document[] featurelist = gfirh.getDocs_feature();

		System.out.println("333333333333333333333333");
		System.out.println("-------- "+featurelist.length);
		System.out.println("-------- "+featurelist[0].getNodeName());

		// Only an exact "text/html" gets HTML. Every other info format is answered in GML.
		if (gfirh.getInfoFormat().equals("text/html")) {
			Debug.debugMethodEnd();
			// Only the first feature document is used in the response.
			String tmp = tfc.getFeatureInfoInHTML(featurelist[0]);
			return tmp;
		} else {
			Debug.debugMethodEnd();
			return tfc.getFeatureInfoInGML(featurelist[0]);
		}
    }

	/**
	 * This method converts a file to a javax.activation.DataHandler object that
	 * can be used to store the file in attachments.
	 * @param filePath Name of the file (complete path) to be converted to the data handler object
	 * 
	 * @return An object of type DataHandler which holds the file 
	 */
	private Object file2DataHandlerObject(String filePath){
		// Any failure while wrapping the file is printed to stderr and yields null, which getMap
		// returns unchanged.
		try {
			DataHandler dhSource = new DataHandler(new FileDataSource(filePath));
			return dhSource;
		}catch (Exception ex){
			ex.printStackTrace();
			return null;
		}
	}
    
    /**
     * Test method
     * @param args no argument
     */
    private static void main(String[] args){
    	// The request argument is ignored by the handler, so an empty string still returns the
    	// capabilities file.
    	WMSServices wms = new WMSServices();
    	System.out.println("wms.getCapability()="+wms.getCapability(""));
    	
    }
}
