/*
 * Builds a map image for a GetMap request. It fetches a base image from a remote map server when
 * the World:Base layer is asked for, or else paints a solid green canvas. It then pulls feature
 * data from each WFS address over SOAP and draws the GML coordinates onto the image. Feature
 * responses are handed over through files tmp/temp_<n>.txt under APPLPATH, and the drawing loops
 * read file n for layer or interval n. In the default mode the responses are written here; in
 * streaming mode each request instead blocks on synchObj until another thread notifies it.
 * createMovie repeats this per time interval, writing one jpg frame per interval, and every method
 * but getRequest reads gmr, so the String constructor must come first.
 */
package cgl.ogc.wms.services.requesthandlers;

import axis.services.wfs.WfsServiceLocator;
import axis.services.wfs.WfsSoapBindingStub;

import cgl.ogc.wms.services.GetMapRequest;
import cgl.ogc.wms.services.NBSubscriberNew;
import cgl.ogc.wms.services.PullParse;
import cgl.ogc.wms.services.StartUp;
import cgl.ogc.wms.client.utils.Debug;
import cgl.ogc.wms.utils.FileUtils;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class gets the information from the GetMapRequest
 * and process it further on.
 **/
public class GetMapRequestHandler{
	
	/**
	 * The parsed request; it stays null when the no-argument constructor is used.
	 */
	GetMapRequest gmr;
	/**
	 * Filled by either time-series fetch; createMovie reads entries [0] and [1] of element j for
	 * the caption of frame j, so it must be set before the frames are drawn.
	 */
	Vector timevector;
	/**
	 * Static so other classes can reach it: the streaming fetches wait on this monitor after each
	 * request and go on only once something calls notify on it.
	 */
	public static Object synchObj = new Object();
	
	public GetMapRequestHandler(){
	
	}
	
	/**
	 * Clears tmp before parsing, so temp files left by an earlier request are not drawn as layers
	 * of this one, and resets NBSubscriberNew.chk to 0.
	 */
	public GetMapRequestHandler(String request){
		Debug.debugMethodBegin();
		Debug.debugSimpleMessage("1 "+StartUp.APPLPATH);
		//deletes the files in the tmp directory
		FileUtils fu = new FileUtils();
		fu.deleteFiles(StartUp.APPLPATH+"/tmp/");
		NBSubscriberNew.chk=0;
		gmr = new GetMapRequest(request);
		Debug.debugMethodEnd();
	} //end of GetMapRequestHandler 
	
	public GetMapRequest getGetMapRequest(){
		return gmr;
	}
	
	/**
	 * Method getRequest
	 * @param doc (org.w3c.dom.Document)
	 * @return String
	 */
	public String getRequest(Document doc) {

		// Serializes the DOM to a string with an identity Transformer; any transform or factory
		// failure yields null instead of an exception.
		try{
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();

			DOMSource source = new DOMSource(doc);
			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);

			transformer.transform(source, result);
			return sw.toString();
		}catch (TransformerException ex) {
			return null;
		}catch (TransformerFactoryConfigurationError ex) {
			return null;
		}

	}// end of method getRequest
	
	/**
	 * This method creates the map.
	 */
	public BufferedImage createMap(){
		// The result is the base image (or green canvas) with every feature layer drawn over it;
		// it is null when the base fetch fails or any layer file cannot be parsed.
		Debug.debugMethodBegin();
		Vector featurelayers = gmr.getFeatureLayers();
		String bbox = gmr.getBbox();
		int heigth = gmr.getHeight();
		int width = gmr.getWidth();

		BufferedImage im =null;
		Graphics2D g = null;
		////////////the basemap request to onearths wms
		Vector layers = gmr.getCascadedLayers();
		// Only the exact layer name World:Base triggers the base fetch; the request's width,
		// height and bbox are passed straight into the query string.
		if(layers.contains("World:Base")){
			System.out.println("000000000000000000000000000000000000000000000000000000000000000world base is called");
			try {
				URL url = new URL(StartUp.BASEMAPADDRESS+"?request=GetMap&width="+width+"&height="+heigth+"&layers=modis&styles=&srs=EPSG:4326&format=image/jpeg&bbox="+bbox);
				im = ImageIO.read(url);
			}
			catch (IOException ex1) {
				Debug.debugException(ex1,"IOException ........");
				Debug.debugMethodEnd();
				return null;
			}
		}
		// ImageIO.read also returns null when no reader fits the response, so that case falls
		// through to the blank canvas as well.
		if(im!=null)
			g =im.createGraphics();
		else {
			im = new BufferedImage(width,heigth,BufferedImage.TYPE_INT_RGB);
			g =im.createGraphics();
			Color c = new Color(45,145,33);
			g.setBackground(c);
			g.clearRect(0,0,width,heigth);
		}
		
		//get the features in the bbox
		if (StartUp.WMSTYPE!=null && StartUp.WMSTYPE.equals("STREAMING"))
			GetFeatures_Streaming();
		else
			GetFeatures();


		// The bbox must hold four comma-separated values in the order minX,minY,maxX,maxY; with
		// fewer, nextToken throws NoSuchElementException.
		PullParse parser = new PullParse();
		StringTokenizer st = new StringTokenizer(bbox,",");
		String minX = st.nextToken();
		String minY = st.nextToken();
		String maxX = st.nextToken();
		String maxY = st.nextToken();
		// Layer j is read from temp_j, and colours cycle by j mod 3: for example layers 0, 1, 2
		// and 3 are red, blue, dark gray and red again.
		for(int j=0;j<featurelayers.size();j++){
			g.setStroke(new BasicStroke(2));
			if (j%3==0)
				g.setColor(Color.red);
			else if(j%3==1)
				g.setColor(Color.BLUE);
			else
				g.setColor(Color.darkGray);
			Vector gelements=null;
			try {
				// A parse failure on any single layer file abandons the whole map and returns
				// null.
				gelements =  parser.getCoordinates(StartUp.APPLPATH+"/tmp/temp_"+j+".txt");
			}
			catch (IOException ex2) {
				return null;
			}
			catch (XmlPullParserException ex2) {
				return null;
			}
			Vector temp = new Vector();
			int i=1;
			BufferedImage image=null;
			try{
				String filename = "firsttimemap.jpeg";
				InputStream in = getClass().getResourceAsStream(filename);
				JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(in);
				image = decoder.decodeAsBufferedImage();
				in.close();
			}
			catch(Exception e){System.out.print(e);
			}

			// Each element of gelements is a vector whose element 0 names the geometry type and
			// whose other elements are coordinate strings, each drawn as a separate shape.
			for(int k=0;k<gelements.size();k++){
				temp = (Vector)gelements.elementAt(k);
				for(i=1;i<temp.size();i++){

					int xypoints[][] = getXYpoints((String)temp.elementAt(i),Double.parseDouble(minX),Double.parseDouble(minY),Double.parseDouble(maxX),Double.parseDouble(maxY));
					if(((String)temp.elementAt(0)).equals("gml:Point")){
						Color c = g.getColor();
						g.setColor(Color.cyan);
						// A point becomes a 7-pixel cyan disc centred on its first coordinate; the
						// layer colour is restored afterwards for the shapes that follow.
						g.fillOval(xypoints[0][0]-3,xypoints[1][0]-3,7,7);
						g.setColor(c);
					}
					else if(((String)temp.elementAt(0)).equals("gml:LineString"))
						g.drawPolyline(xypoints[0],xypoints[1],xypoints[0].length);
					else if(((String)temp.elementAt(0)).equals("gml:LinearRing")){
						g.setColor(Color.blue);
						g.drawPolyline(xypoints[0],xypoints[1],xypoints[0].length);
					}

				}
				}

			}
			// The drawing was done through g on im itself, so im now carries the base and all
			// layers.
			return im;
		}
	
	/**
	 * Builds one seismic GetFeature request from a template, sets bbox and magnitude once, then
	 * for each time interval sets the time and sends it to the first address only. It returns the
	 * number of intervals.
	 */
	public int GetFeatures_TimeSeries_Streaming(){
		Debug.debugMethodBegin();
		
		//deletes the files in the tmp directory
		FileUtils fu = new FileUtils();
		fu.deleteFiles(StartUp.APPLPATH+"/tmp/");
		int numberoftimes=0;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(StartUp.APPLPATH+"/requests/GetFeatureRequest_Seismic.txt");
			doc=gmr.setBboxInRequest(doc);
			doc=gmr.setMagInRequest(doc);
			Vector ws_address = gmr.getWs_address();
			timevector = gmr.createTimeVector();
			// The count is taken before any request is sent, so the return value is the interval
			// count even when some fetches fail; it is 0 only if the template cannot be read.
			numberoftimes= timevector.size();
			Debug.debugSimpleMessage("TimeSeries Vector Size : "+timevector.size());
			for(int i=0;i<timevector.size();i++){
				doc=gmr.setTimeInRequest(doc,(String [])timevector.elementAt(i));
				// Set before each request so it matches the index of the interval being fetched.
				NBSubscriberNew.fcount = i;
				URL url=null;
				try {
					url = new URL((String)ws_address.elementAt(0));
				}
				catch (MalformedURLException ex1) {
					Debug.debugException(ex1,"MalformedURLException.............");
				}
				try {
					WfsSoapBindingStub binding = (WfsSoapBindingStub)
							 new WfsServiceLocator().getwfs(url);
					binding.setTimeout(999999999);
					String req = getRequest(doc);
					Debug.debugSimpleMessage("GETMAP REQUEST--for timeseries : "+req);
					synchronized(synchObj){
						// sent under the lock, so the subscriber's wake-up comes only once this waits
						binding.getFeature(req);
						try {
							// wait releases the lock until notified; an interrupt is swallowed and
							// the loop simply moves to the next interval.
							synchObj.wait();
						}
						catch (InterruptedException e) {
						}
					}
				}
				catch (RemoteException ex) {
				}
				catch(javax.xml.rpc.ServiceException ex){}
			}
			Debug.debugMethodEnd();
			return numberoftimes;
		}
		catch (IOException ex2) {
			return numberoftimes;
		}
		catch (SAXException ex2) {
			return numberoftimes;
		}
		catch (ParserConfigurationException ex2) {
			return numberoftimes;
		}
		catch (javax.xml.parsers.FactoryConfigurationError ex2) {
			return numberoftimes;
		}
	}
	
	/**
	 * Same request building as the streaming variant, but each interval's response is written here
	 * to temp_i, matching frame j in createMovie.
	 */
	public int GetFeatures_TimeSeries(){
		Debug.debugMethodBegin();
		
		//deletes the files in the tmp directory
		FileUtils fu = new FileUtils();
		fu.deleteFiles(StartUp.APPLPATH+"/tmp/");
		int numberoftimes=0;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(StartUp.APPLPATH+"/requests/GetFeatureRequest_Seismic.txt");
			doc=gmr.setBboxInRequest(doc);
			doc=gmr.setMagInRequest(doc);
			Vector ws_address = gmr.getWs_address();
			timevector = gmr.createTimeVector();
			numberoftimes= timevector.size();
			Debug.debugSimpleMessage("TimeSeries Vector Size : "+timevector.size());
			for(int i=0;i<timevector.size();i++){
				doc=gmr.setTimeInRequest(doc,(String [])timevector.elementAt(i));
				URL url=null;
				try {
					url = new URL((String)ws_address.elementAt(0));
				}
				catch (MalformedURLException ex1) {
					Debug.debugException(ex1,"MalformedURLException.............");
				}
				try {
					WfsSoapBindingStub binding = (WfsSoapBindingStub)
							 new WfsServiceLocator().getwfs(url);
					binding.setTimeout(999999999);
					String req = getRequest(doc);
					Debug.debugSimpleMessage("GETFEATURE REQUEST--for timeseries : \n"+req);
					// An IOException from writing the file is not caught here; it reaches the
					// outer catch and ends the loop, so later intervals are not fetched.
					String value = binding.getFeature(req);
				    // Append mode is harmless because tmp was cleared at the start, so each file
				    // holds one response.
				    FileWriter fw = new FileWriter(StartUp.APPLPATH+"/tmp/temp_"+i+".txt",true);
					fw.write(value);
					fw.flush();
					fw.close();
					Debug.debugSimpleMessage(value);
				}
				catch (RemoteException ex) {
				}
				catch(javax.xml.rpc.ServiceException ex){}
			}
			Debug.debugMethodEnd();
			return numberoftimes;
		}
		catch (IOException ex2) {
			return numberoftimes;
		}
		catch (SAXException ex2) {
			return numberoftimes;
		}
		catch (ParserConfigurationException ex2) {
			return numberoftimes;
		}
		catch (javax.xml.parsers.FactoryConfigurationError ex2) {
			return numberoftimes;
		}
	}	
	
	/**
	 * get features from the feature server and
	 * save it in a local file
	 * example : GetFeatureCollection
	 */
	public void GetFeatures(){
		Debug.debugMethodBegin();
		// Request i is paired with address i and its response lands in temp_i, which createMap
		// draws as layer i; docs_req needs at least as many entries as ws_address.
		Document[] docs_req = gmr.getDocs_req();
		Vector ws_address = gmr.getWs_address();
		for(int i=0;i<ws_address.size();i++){
			URL url=null;
			try {
				// A malformed address is only logged, and the null url is still passed to the
				// locator.
				url = new URL((String)ws_address.elementAt(i));
			}
			catch (MalformedURLException ex1) {
				Debug.debugException(ex1,"MalformedURLException.............");
			}
			try {
				WfsSoapBindingStub binding = (WfsSoapBindingStub)
						new WfsServiceLocator().getwfs(url);
				binding.setTimeout(999999999);
				String req = getRequest(docs_req[i]);
				Debug.debugSimpleMessage("0000000000000000000000000000000000000000 GETFEATURE  REQUEST : "+req);
				String value = binding.getFeature(req);
				FileWriter fw = new FileWriter(StartUp.APPLPATH+"/tmp/temp_"+i+".txt",true);
				fw.write(value);
				fw.flush();
				fw.close();
				Debug.debugSimpleMessage(value);
			}
			catch (RemoteException ex) {
			}
			catch (IOException ex) {
			}
			catch(javax.xml.rpc.ServiceException ex){
			
			}
			Debug.debugMethodEnd();
		}
		
	} // the end of the method
	
	public void GetFeatures_Streaming(){
		Debug.debugMethodBegin();
		Document[] docs_req = gmr.getDocs_req();
		Vector ws_address = gmr.getWs_address();
		for(int i=0;i<ws_address.size();i++){
			// Set before each request so it matches the index of the address being fetched.
			NBSubscriberNew.fcount = i;
			URL url=null;
			try {
				url = new URL((String)ws_address.elementAt(i));
			}
			catch (MalformedURLException ex1) {
				Debug.debugException(ex1,"MalformedURLException.............");
			}
			try {
				WfsSoapBindingStub binding = (WfsSoapBindingStub)
						new WfsServiceLocator().getwfs(url);
				binding.setTimeout(999999999);
				String req = getRequest(docs_req[i]);
				Debug.debugSimpleMessage("0000000000000000000000000000000000000000 GETFEATURE  REQUEST : "+req);
				synchronized(synchObj){
					// sent under the lock, so the subscriber's wake-up comes only once this waits
					binding.getFeature(req);
					try {
						synchObj.wait();
					}
					catch (InterruptedException e) {
					}
				}
			}
			catch (RemoteException ex) {
			}
			catch(javax.xml.rpc.ServiceException ex){
			
			}
			Debug.debugMethodEnd();
		}
		
	} // the end of the method	
	/**
	 * Saves im as startupimg.jpg, runs a time-series fetch, then for each interval reloads that
	 * saved copy so frames do not build on each other, draws the interval's features and its time
	 * caption, and writes newimage<j>.jpg. The input image is returned.
	 */
	public BufferedImage createMovie(BufferedImage im){
		Debug.debugMethodBegin();
				//deletes the files in the tmp folder
		FileUtils fu = new FileUtils();
		fu.deleteFiles(StartUp.APPLPATH+"/tmp/");
		BufferedImage imtmp=null;
		try {
				File file = new File(StartUp.APPLPATH+"/movieframes/startupimg"+".jpg");
				ImageIO.write(im, "jpg", file);
		}
		catch (IOException ex) {
		}
		Graphics2D g = im.createGraphics();
		int numberofiters=0;
		if (StartUp.WMSTYPE!=null && StartUp.WMSTYPE.equals("STREAMING"))
			numberofiters = GetFeatures_TimeSeries_Streaming();
		else
			numberofiters = GetFeatures_TimeSeries();

		PullParse parser = new PullParse();
		StringTokenizer st = new StringTokenizer(gmr.getBbox(),",");
		String minX = st.nextToken();
		String minY = st.nextToken();
		String maxX = st.nextToken();
		String maxY = st.nextToken();
		//start creating an image
		for(int j=0;j<numberofiters;j++){
			try {
					imtmp = ImageIO.read(new File(StartUp.APPLPATH+"/movieframes/startupimg"+".jpg"));
					g = imtmp.createGraphics();
					g.setStroke(new BasicStroke(2));
					// Colours alternate by interval parity: even intervals red, odd ones blue.
					if (j%2==0)
						g.setColor(Color.red);
					else if(j%2==1)
						g.setColor(Color.BLUE);
			}
			catch (IOException ex1) {
			}
			Vector gelements=null;
			try {
				gelements =  parser.getCoordinates(StartUp.APPLPATH+"/tmp/temp_"+j+".txt");
			}
			catch (IOException ex2) {
				return null;
			}
			catch (XmlPullParserException ex2) {
				return null;
			}
			for(int k=0;k<gelements.size();k++){
				Vector temp = (Vector)gelements.elementAt(k);
				for(int i=1;i<temp.size();i++){

					int xypoints[][] = getXYpoints((String)temp.elementAt(i),Double.parseDouble(minX),Double.parseDouble(minY),Double.parseDouble(maxX),Double.parseDouble(maxY));
					// Points are marked with a "*" string at their first coordinate; every other
					// geometry type is drawn as a polyline.
					if(((String)temp.elementAt(0)).equals("gml:Point"))
						g.drawString("*",xypoints[0][0],xypoints[1][0]);
					else
						g.drawPolyline(xypoints[0],xypoints[1],xypoints[0].length);
				}
			}
			//write the timestamp on the image
			g.drawString(((String[])timevector.elementAt(j))[0]+ " / "+((String[])timevector.elementAt(j))[1],10,10);
			try {
				// Frame files are numbered by interval, so frame j shows the features in temp_j.
				File file = new File(StartUp.APPLPATH + "/movieframes/newimage" + j + ".jpg");
				if (imtmp != null) {
					ImageIO.write(imtmp, "jpg", file);
				}
			}
			catch (IOException ex) {
			}
			// Disposes of the graphics context for this frame; the next interval creates a new one
			// from a freshly loaded image.
			g.dispose();
		}
		Debug.debugMethodEnd();
		return im;
		
	}
	
	/**
	 * Tokens are split on whitespace and each must read "x,y"; a token without a comma makes
	 * substring throw. x scales linearly from [minx,maxx] onto [0,width], and y is flipped because
	 * image rows grow downward. For example, with bbox -180,-90,180,90, width 360 and height 180,
	 * the point "0,45" gives x = 180*360/360 = 180 and y = 180 - 135*180/180 = 45.
	 */
	public int[][] getXYpoints(String polygon,double minx,double miny,double maxx,double maxy){
		StringTokenizer st = new StringTokenizer(polygon);
		Vector xpoint = new Vector();
		Vector ypoint = new Vector();
		int heigth = gmr.getHeight();
		int width = gmr.getWidth();
		while(st.hasMoreTokens()){
			String point = st.nextToken();
			String yp = point.substring(point.indexOf(",")+1);
			String xp = point.substring(0,point.indexOf(","));
			xpoint.add(xp);
			ypoint.add(yp);
		}
		int xPoints[] = new int[xpoint.size()];
		int yPoints[] = new int[xpoint.size()];
		for(int i=0;i<xpoint.size();i++){
			double x =(Double.parseDouble((String)xpoint.elementAt(i))-minx)*width/(maxx-minx);
			double y =Double.parseDouble((String)ypoint.elementAt(i));
						y= (heigth)-(((y-miny)*heigth)/(maxy-miny));
			// The cast truncates toward zero, so fractional pixels are dropped rather than
			// rounded.
			xPoints[i] = (int)x;
			yPoints[i] = (int)y;
		}
		// Row 0 holds the x values and row 1 the y values, in the shape drawPolyline takes.
		int [][]xypoints = new int[2][xpoint.size()];
		xypoints[0] = xPoints;
		xypoints[1] = yPoints;
		return xypoints;
	}
	/**
	 * Builds a handler with the no-argument constructor, so no request is parsed and gmr stays
	 * null.
	 */
	public static void main(String []args){
		GetMapRequestHandler gr = new GetMapRequestHandler();
			String sstring = "fault";
	}
}
