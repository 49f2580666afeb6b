/*
 * Answers a map GetFeatureInfo request by looking up features through one or more Web Feature
 * Service (WFS) endpoints. The constructor unmarshals the request XML with Castor, narrows the map
 * bounding box to a small box around the clicked pixel, and pairs each queried layer with a WFS
 * address. createGetFeatureReq then loads a request template for each layer and writes the box
 * into it; the seismic template also gets a magnitude and a date range. GetFeatures sends each
 * request over SOAP and appends the reply to tmp/temp_i.txt, which assignFeatures later parses
 * into docs_feature, while GetFeatures_Streaming sends each request and blocks on synchObj_ until
 * another thread notifies it. The index i is shared by featurelayers, ws_address, docs_req,
 * docs_feature and the temp files, so those lists must stay the same length and order.
 */
package cgl.ogc.wms.services.requesthandlers;

import axis.services.wfs.WfsServiceLocator;
import axis.services.wfs.WfsSoapBindingStub;

import cgl.ogc.wms.requests.getFeatureInfo.GetFeatureInfo;
import cgl.ogc.wms.services.NBSubscriberNew;
import cgl.ogc.wms.services.ServiceFind;
import cgl.ogc.wms.services.StartUp;
import cgl.ogc.wms.client.utils.Debug;
import cgl.ogc.wms.utils.FileUtils;
import cgl.ogc.wms.utils.XMLTools;

import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GetFeatureInfoRequestHandler
{



	/**
	 * Names of the queryable layers, parallel to ws_address: entry i of one belongs with entry i
	 * of the other.
	 */
	private Vector featurelayers;
	/**
	 * WFS endpoint URL strings, one for each entry of featurelayers; their count sets how many
	 * requests GetFeatures and GetFeatures_Streaming send.
	 */
	private Vector ws_address;

	/**
	 * GetFeature request documents, one for each feature layer in the same order, filled by
	 * createGetFeatureReq.
	 */
	protected Document[] docs_req;
	/**
	 * Parsed WFS replies indexed like ws_address; a slot stays null when its fetch or parse
	 * failed.
	 */
	protected Document[] docs_feature;
	String infoFormat;
   /**
    * Image height and width in pixels, used to turn the clicked pixel into map coordinates;
    * spelled heigth in the code.
    */
   Document doc;
   String bbox;
   int width;
   int heigth;
   Vector layers;
   String time;
   /**
    * Lower magnitude bound written into the seismic template, taken from the request's elevation
    * value.
    */
   String minMag;
   int xval;
   int yval;

   /**
    * Shared monitor: GetFeatures_Streaming waits on it after each send until another thread
    * notifies it.
    */
   public static Object synchObj_ = new Object();


	public GetFeatureInfoRequestHandler(String request)
  {
		
        //Remove old files
      FileUtils fu = new FileUtils();
      // Clears the tmp directory first, because GetFeatures appends to tmp/temp_i.txt and leftover
      // files would mix old replies into new ones.
      fu.deleteFiles(StartUp.APPLPATH + "/tmp/");

        // Sets the shared static flag chk on NBSubscriberNew before any request is built.
        NBSubscriberNew.chk=1;

        // Replaced by the request's own values.
        heigth = 300; // default
        width = 400; // default

        layers=new Vector();

        GetFeatureInfo gm=null;

		try
    {
			Debug.debugSimpleMessage("REQUEST : ============================\n" + request);
			// Castor builds the request object straight from the XML text; a request that does not
			// match the GetFeatureInfo binding throws one of the two exceptions below.
			gm = ( GetFeatureInfo ) Unmarshaller.unmarshal(GetFeatureInfo.class, new StringReader(request));

         heigth = gm.getImage().getHeight();
         width = gm.getImage().getWidth();
         bbox=gm.getMap().getBoundingBox().getContent();
         time=gm.getMap().getTime();
         // The elevation double becomes its string form, so an elevation of 5 gives "5.0" and 4.5
         // gives "4.5".
         minMag=new Double(gm.getMap().getElevation()).toString();
       }
       catch ( ValidationException ex )
       {
          Debug.debugException(ex, "ValidationException.................");
          // Rethrown rather than swallowed, so gm is never null once the code below runs.
          throw new IllegalArgumentException("GetFeatureInfo request: " + ex.getMessage(), ex);
       }
       catch ( MarshalException ex )
       {
          Debug.debugException(ex, "MarshalException.................");
          throw new IllegalArgumentException("GetFeatureInfo request: " + ex.getMessage(), ex);
       }


      infoFormat=gm.getInfoFormat();
      xval=gm.getX();
      yval=gm.getY();




      // Must come after xval, yval, width, heigth and bbox are set, since getScaledBbox reads
      // those fields and not its argument; the full map box is replaced here by the small box
      // around the click.
      bbox=getScaledBbox(gm);
      String querylayer=gm.getQueryLayer();

      // A missing or empty layer list leaves layers empty, so no feature requests are built.
      // StringTokenizer drops empty tokens, so "a,,b" yields only a and b.
      if (querylayer!=null && !querylayer.equals("")) {
      StringTokenizer st;
      st=new StringTokenizer(querylayer,",");
      while (st.hasMoreElements())  {
     	 String tmp=(String)st.nextElement();
     	 System.out.println("--- ------------------  > "+tmp);
     	 layers.add(tmp);
      }
      }

      // Must come after layers is filled, since it reads that list to build the parallel
      // feature-layer and address lists.
      setFeatLayers_wsAddresses();
      
      Debug.debugMethodEnd();

   }


    public void setFeatLayers_wsAddresses() {

      featurelayers = new Vector();
      ws_address = new Vector();

      String featureadr="";

	// The catalog is asked once, before the loop, so every recognized layer shares the same
	// looked-up address; when CATSEARCH is not exactly "TRUE", the configured WFSADDRESS is used
	// instead.
	if (StartUp.CATSEARCH != null && StartUp.CATSEARCH.equals("TRUE")) {
		ServiceFind app = new ServiceFind();
		featureadr = app.getWFSaddress("WFS");
		Debug.debugSimpleMessage("RETURNED WEBFEATURESERVICE ADDRESS : "
				+ featureadr);
	}


      for(int i=0; i<layers.size();i++)
      {
         String layername = (String)layers.elementAt(i);

         // World:Base is passed over, so it gets neither a feature layer entry nor an address.
         if(layername.equals("World:Base"))
         {

         }
         else
         {

            // A name not listed below is taken out again, so featurelayers and ws_address stay in
            // step.
            featurelayers.add(layername);
            // Matching is case-insensitive; every recognized name gets the same choice between the
            // catalog address and the configured one.
            if(layername.equalsIgnoreCase("California:Country_Boundaries"))
            {
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE"))
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);
            }
            else if(layername.equalsIgnoreCase("California:Rivers"))
            {
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE")) 
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);

            }
            else if(layername.equalsIgnoreCase("California:Faults"))
			{
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE")) 
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);
            }
            else if(layername.equalsIgnoreCase("California:States"))
			{
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE")) 
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);

            }
            else if(layername.equalsIgnoreCase("California:Cities"))
			{
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE")) 
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);
            }
            else if(layername.equalsIgnoreCase("World:Tsunami"))
			{
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE")) 
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);
            }
            else if(layername.equalsIgnoreCase("World:Seismic"))
			{
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE")) 
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);
            }
            else if(layername.equalsIgnoreCase("Energy_Power"))
			{
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE")) 
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);
            }
            else if(layername.equalsIgnoreCase("Natural_Gas"))
			{
               if (StartUp.CATSEARCH != null &&
              	      StartUp.CATSEARCH.equals("TRUE")) 
              	  ws_address.add(featureadr);
           	  else ws_address.add(StartUp.WFSADDRESS);
            }
            else featurelayers.remove(layername);
         }
      }
   }

   /**
    * Rewrites, in place, the text of the first gml:coordinates element with the current bbox and
    * returns the same document. For bbox "-115.5,34.5,-114.5,35.5" the text becomes "-115.5,34.5
    * -114.5,35.5", two corner pairs separated by a space. The bbox needs at least four
    * comma-separated tokens, or nextToken throws NoSuchElementException.
    */
   public Document setBboxInRequest(Document doc)
   {

      Node bbox_;
      // set bbox for each GetFeature request

         bbox_ = doc.getElementsByTagName("gml:coordinates").item(0);
         StringTokenizer st = new StringTokenizer(bbox,",");

			String minX = st.nextToken();
			String minY = st.nextToken();
			String maxX = st.nextToken();
			String maxY = st.nextToken();

         bbox_.getFirstChild().setNodeValue(minX+","+minY+" "+maxX+","+maxY);
      return doc;
   }

   /**
    * Builds docs_req from the template files under APPLPATH/requests, one for each feature layer,
    * choosing the file by layer name. The exceptions are caught outside the loop, so the first
    * failed parse stops the loop and leaves the later slots null.
    */
   public void createGetFeatureReq()
   {
		Debug.debugMethodBegin();
      try
      {
			Document doc = null;
         DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
         DocumentBuilder db = dbf.newDocumentBuilder();
         // Sized from featurelayers, while the senders loop over ws_address; the two lists are
         // kept the same length by setFeatLayers_wsAddresses.
         docs_req = new Document[featurelayers.size()];

         for(int i=0; i<featurelayers.size();i++)
			{

            if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("California:Country_Boundaries"))
				{
					Debug.debugSimpleMessage("here ---------- Country_Boundaries");

					doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_Boundary.txt");
					docs_req[i] = setBboxInRequest(doc);

				}
            else if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("California:Rivers"))
				{
					Debug.debugSimpleMessage("here ---------- Rivers");

					doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_River.txt");
					docs_req[i] = setBboxInRequest(doc);
            }
            else if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("California:Faults"))
				{
					Debug.debugSimpleMessage("here ---------- Faults");
					doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_Fault.txt");
					docs_req[i] = setBboxInRequest(doc);
            }
            else if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("California:States"))
				{
					Debug.debugSimpleMessage("here ---------- States");
					doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_State.txt");
					docs_req[i] = setBboxInRequest(doc);
            }
            else if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("California:Cities"))
            {

					Debug.debugSimpleMessage("here ---------- Cities");

					doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_City.txt");
					docs_req[i] = setBboxInRequest(doc);
            }
            else if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("World:Tsunami"))
				{
					Debug.debugSimpleMessage("here ---------- Tsunami");

					doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_Tsunami.txt");
					docs_req[i] = setBboxInRequest(doc);
            }
            else if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("World:Seismic"))
				{
					Debug.debugSimpleMessage("here ---------- Seismic");

					doc=db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_Seismic.txt");

					// The seismic template is the only one that also gets a magnitude and a date
					// filter; the steps chain, each taking the document the previous step changed.
					doc=setBboxInRequest(doc);
	               doc=setMagInRequest(doc);
					docs_req[i] = setTimeInRequest(doc);
				}

            else if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("Energy_Power"))
                        {
				   Debug.debugSimpleMessage("here ---------- Energy Power");

				   doc=db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_EP.txt");

					docs_req[i] = setBboxInRequest(doc);
                       }

            else if(((String)featurelayers.elementAt(i)).equalsIgnoreCase("Natural_Gas"))
                        {
				   Debug.debugSimpleMessage("here ---------- Natural_Gas");

				   doc=db.parse(StartUp.APPLPATH+ "/requests/GetFeatureRequest_NATURALGAS.txt");

					docs_req[i] = setBboxInRequest(doc);
                       }
			}

			Debug.debugMethodEnd();

      }
      catch ( TransformerFactoryConfigurationError ex1 )
      {
			Debug.debugSimpleMessage("TransformerFactoryConfigurationError ........");
			Debug.debugMethodEnd();
      }
      catch ( IOException ex1 )
      {
			Debug.debugException(ex1, "IOException : ");
			Debug.debugMethodEnd();
      }
      catch ( SAXException ex1 )
      {
			Debug.debugException(ex1, "SAXException : ");
			Debug.debugMethodEnd();
      }
		catch ( ParserConfigurationException ex1 )
      {
			Debug.debugException(ex1, "ParserConfigurationException : ");
			Debug.debugMethodEnd();
		}
		catch ( FactoryConfigurationError ex1 )
      {
			Debug.debugSimpleMessage("FactoryConfigurationError ....... ");
			Debug.debugMethodEnd();
      }

   }

   public Document[] getDocs_feature()    {
      return docs_feature;
   }

   public String getInfoFormat()    {
    	return infoFormat;
   }

   /**
    * Serializes a DOM document to an XML string through an identity Transformer; returns null when
    * the transformer cannot be created or the transform fails.
    */
   public String getRequest(Document doc)
   {
      try
      {
         TransformerFactory tFactory = TransformerFactory.newInstance();
         Transformer transformer = tFactory.newTransformer();
         DOMSource source = new DOMSource(doc);
         StringWriter sw = new StringWriter();
         StreamResult result = new StreamResult(sw);
         transformer.transform(source, result);
         return sw.toString();
      }
      catch ( TransformerException ex )
      {
         return null;
      }
      catch ( TransformerFactoryConfigurationError ex )
      {
         return null;
      }
   }

   /**
    * Parses tmp/temp_i.txt into docs_feature[i] for each address. It must run after GetFeatures,
    * which allocates docs_feature and writes those files. A file that fails to read or parse is
    * only logged and leaves its slot null.
    */
   public void assignFeatures()
   {
      Document doc1 = null;

      for(int i=0;i<ws_address.size();i++)
      {
         try
         {
            doc1 = XMLTools.parse(StartUp.APPLPATH + "/tmp/temp_" + i + ".txt");
            docs_feature[i] = doc1;
         }
         catch ( java.io.IOException ex2 )
         {
            System.out.println("------------------- IOException "+ex2);
         }
         catch ( org.xml.sax.SAXException ex2 )
         {
            System.out.println("------------------- SAXException");
         }
         catch ( javax.xml.parsers.FactoryConfigurationError ex2 )
         {
            System.out.println("------------------- FactoryConfigurationError");
         }
      }

   }

   /**
    * Builds the requests, then sends each one in address order and saves its reply for
    * assignFeatures. Each iteration has its own try block, so one failing endpoint does not stop
    * the rest.
    */
   public void GetFeatures()
   {
		Debug.debugMethodBegin();

      createGetFeatureReq();

      // Allocated here, before assignFeatures runs, with one slot for each address.
      docs_feature = new Document[ws_address.size()];

      Debug.debugSimpleMessage("Feature Layer Size : " + ws_address.size());
		for(int i=0; i<ws_address.size();i++)
      {
			URL url = null;
         try
         {
				url = new URL((String)ws_address.elementAt(i));
			}
			catch ( MalformedURLException ex1 )
         {
				// The error is only logged; url stays null and the loop goes on to the SOAP call
				// with it.
				Debug.debugException(ex1, "MalformedURLException.............");
			}

			Debug.debugSimpleMessage("------- URL : " + url);

			try
         {
				WfsSoapBindingStub binding = ( WfsSoapBindingStub )new WfsServiceLocator().getwfs(url);
				// The Axis stub timeout is in milliseconds, so this is about 11.6 days, in effect
				// no limit.
				binding.setTimeout(999999999);
				String req = getRequest(docs_req[i]);
				Debug.debugSimpleMessage("NORMALLLLLL GETFEATURE REQUEST : \n" + req);
				String value = binding.getFeature(req);

				// Opened in append mode; the constructor's clearing of tmp is what keeps each file
				// to a single reply.
				FileWriter fw = new FileWriter(StartUp.APPLPATH + "/tmp/temp_" + i + ".txt", true);
				fw.write(value);
				fw.flush();
				fw.close();
			}
			catch ( Exception e )
         {
				Debug.debugException(e, "FactoryConfigurationError ........");
				Debug.debugMethodEnd();
         }
			Debug.debugMethodEnd();
      }
   }

   /**
    * Streaming form of GetFeatures: it sends the requests in the same order, but does not save the
    * replies itself, and waits on synchObj_ after each send before going on to the next.
    */
   public void GetFeatures_Streaming()
   {
		Debug.debugMethodBegin();
      createGetFeatureReq();

      docs_feature = new Document[ws_address.size()];
		System.out.println("--------- ws_address ---------- size : " + ws_address.size());
      for(int i=0; i<ws_address.size();i++)
      {

          // Holds the index of the request now in flight in the shared static field; it is set
          // before the send, so it holds that index for the whole wait.
          NBSubscriberNew.fcount = i;
			URL url = null;
			try
         {
				url = new URL((String)ws_address.elementAt(i));
			}
			catch ( MalformedURLException ex1 )
         {
				Debug.debugException(ex1, "MalformedURLException.............");
			}

			Debug.debugSimpleMessage("------- URL : " + url);

			try
         {
				WfsSoapBindingStub binding = ( WfsSoapBindingStub )new WfsServiceLocator().getwfs(url);
				binding.setTimeout(999999999);
				 System.out.println("before creating req in string ........");

				System.out.println("---- " + docs_req[i]);

				String req = getRequest(docs_req[i]);
				Debug.debugSimpleMessage("GETMAP REQUEST : " + req);
				 System.out.println("STREAMING    GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG GET FEATURE REQ .............");
				// The return value is ignored here; in this path the features arrive separately
				// and the loop waits below.
				// Sent under the lock, so the subscriber's wake-up comes only once this waits. Blocks
				// until another thread calls notify or notifyAll on synchObj_, so only one streaming
				// request is outstanding at a time.
				synchronized(synchObj_){
					binding.getFeature(req);
					 try{
							 synchObj_.wait();
					 }catch(InterruptedException e){
						 Debug.debugException(e, " EXception on synchronized object. ");
						Debug.debugMethodEnd();
					}
				}

				 System.out.println("gggggggggggggggggggggggggggggggggggggggggggggggggggot feature ");
			}
			catch ( Exception e )
         {
				Debug.debugException(e, "FactoryConfigurationError ........");
				Debug.debugMethodEnd();
         }
			Debug.debugMethodEnd();
      }
   }

    /**
     * Turns the clicked pixel into map coordinates and returns a box one tenth the size of the
     * map, centred on that point. Pixel y grows downward, so y is measured from maxy. Example:
     * bbox "-120,30,-110,40", width 400, height 300, x 200, y 150 gives point (-115, 35) and
     * half-sizes 0.5, so the result is "-115.5,34.5,-114.5,35.5".
     */
    public String getScaledBbox(GetFeatureInfo gfireq) {
    	Debug.debugMethodBegin();

        // The round trip through a string gives the same value as a plain int-to-double widening.
        double pointx=Double.parseDouble(Integer.toString(xval));
        double pointy=Double.parseDouble(Integer.toString(yval));

        StringTokenizer st = new StringTokenizer(bbox,",");
        double minx=Double.parseDouble(st.nextToken());
        double miny = Double.parseDouble(st.nextToken());
        double maxx = Double.parseDouble(st.nextToken());
        double maxy = Double.parseDouble(st.nextToken());

        // take the upper left corner as the origin of the image

         double coordx=minx+(maxx-minx)/width*pointx;
        // Rounds the point to two decimal places, so -115.456 becomes -115.46.
        coordx= Math.round(100*coordx)/100.0;
        double coordy=maxy-(maxy-miny)/heigth*pointy;
        coordy= Math.round(100*coordy)/100.0;

        // Half of one tenth of the extent on each side; a zero width or height makes the division
        // above give Infinity or NaN rather than throw.
        double scalex=(maxx-minx)/20;
        double scaley=(maxy-miny)/20;

        minx=coordx-scalex;
        miny=coordy-scaley;
        maxx=coordx+scalex;
        maxy=coordy+scaley;
        Debug.debugSimpleMessage("-------- bbox : " + bbox + "\n"
			+ "-------- minx : " + minx + "\n"
			+ "-------- miny : " + miny + "\n"
			+ "-------- maxx : " + maxx + "\n"
			+ "-------- maxy : " + maxy);

		Debug.debugSimpleMessage("-------- coordx : " + coordx + "\n"
			+ "-------- coordy : " + coordy);

		Debug.debugSimpleMessage("-------- scalex : " + scalex + "\n"
			+ "-------- scaley : " + scaley + "\n"
			+ "-------- minx : " + minx + "\n"
			+ "-------- miny : " + miny + "\n"
			+ "-------- maxx : " + maxx + "\n"
			+ "-------- maxy : " + maxy);
        
        Debug.debugMethodEnd();
        return      minx+","+miny+","+maxx+","+maxy;
    }



    /**
     * Writes minMag into the lower bound of each PropertyIsBetween filter whose property is
     * MAGNITUDE, leaving the upper bound as the template has it. It needs at least one such
     * filter, since the debug line reads item(0).
     */
    public Document setMagInRequest(Document doc)
   {
		Debug.debugMethodBegin();

      try
      {

         NodeList betweennodes= doc.getDocumentElement().getElementsByTagName("ogc:PropertyIsBetween");
         // The child indexes 1, 3 and 5 assume an indented template, where whitespace text nodes
         // take the even positions, leaving the property name, the lower bound and the upper bound
         // at those odd positions; reformatting the template would shift them.
         Debug.debugSimpleMessage("---"+betweennodes.item(0).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().getNodeValue());

         for (int i=0; i<betweennodes.getLength(); i++)
         {
				Debug.debugSimpleMessage("#### " + betweennodes.item(i).getNodeName());
            if(betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("MAGNITUDE"))
				{
					Debug.debugSimpleMessage("------------ SET MAGNITUDE ---------------------------------");
					betweennodes.item(i).getChildNodes().item(3).getChildNodes().item(1).getFirstChild().setNodeValue(minMag);
            }
			}

			Debug.debugMethodEnd();
		}
		catch ( FactoryConfigurationError ex )
      {
			Debug.debugSimpleMessage("FactoryConfigurationError ........");
			Debug.debugMethodEnd();
      }

    return doc;


   }

    /**
     * Splits time into a start and an end date and writes year, month and day into the matching
     * PropertyIsBetween filters, each as its own range. Example: "01-15-2000/12-31-2005" sets YEAR
     * 2000 to 2005, MONTH 01 to 12 and DAY 15 to 31.
     */
    public Document setTimeInRequest(Document doc)
   {
		Debug.debugMethodBegin();

         DocumentBuilder db =null;

         String yearfrom=null;
         String monthfrom=null;
         String dayfrom=null;

         String yearto=null;
         String monthto=null;
         String dayto=null;

		Debug.debugSimpleMessage("------------ TIME : " + time);

         // time must contain a "/"; without one, indexOf returns -1 and substring(0,-1) throws
         // StringIndexOutOfBoundsException, and a null time throws NullPointerException.
         String timefrom = time.substring(0,time.indexOf("/"));
         String timeto = time.substring(time.indexOf("/")+1,time.length());

         StringTokenizer st;

         // parse the start date as month-day-year
         st = new StringTokenizer(timefrom,"-");

         monthfrom=st.nextToken();
         dayfrom=st.nextToken();
         // Each date needs three dash-separated parts, or nextToken throws NoSuchElementException.
         yearfrom=st.nextToken();

         // parse the end date as month-day-year
         st = new StringTokenizer(timeto,"-");
         monthto=st.nextToken();
         dayto=st.nextToken();
         yearto=st.nextToken();


      try
      {

         NodeList betweennodes= doc.getDocumentElement().getElementsByTagName("ogc:PropertyIsBetween");
         Debug.debugSimpleMessage("---"+betweennodes.item(0).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().getNodeValue());

         for (int i=0; i<betweennodes.getLength(); i++)
         {

            Debug.debugSimpleMessage("#### " + betweennodes.item(i).getNodeName());

            // Filters whose property is not YEAR, MONTH or DAY are left as the template has them.
            if(betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("YEAR"))
            {

					Debug.debugSimpleMessage("------------ SET YEAR");
               betweennodes.item(i).getChildNodes().item(3).getChildNodes().item(1).getFirstChild().setNodeValue(yearfrom);
               betweennodes.item(i).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().setNodeValue(yearto);
				}
            else if(betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("MONTH"))
            {
					Debug.debugSimpleMessage("------------ SET MONTH");

               betweennodes.item(i).getChildNodes().item(3).getChildNodes().item(1).getFirstChild().setNodeValue(monthfrom);
               betweennodes.item(i).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().setNodeValue(monthto);
            }
            else if(betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("DAY"))
				{
					Debug.debugSimpleMessage("------------ SET DAY");

               betweennodes.item(i).getChildNodes().item(3).getChildNodes().item(1).getFirstChild().setNodeValue(dayfrom);
               betweennodes.item(i).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().setNodeValue(dayto);
            }
			}

			Debug.debugMethodEnd();
      }
		catch ( FactoryConfigurationError ex )
      {
			Debug.debugSimpleMessage("FactoryConfigurationError ........");
			Debug.debugMethodEnd();
		}

		return doc;
   }

   /**
    * Leaves every field at its default, so layers is null and the request-driven methods cannot
    * run on an instance built this way.
    */
   public GetFeatureInfoRequestHandler()
   {
   }

   public static void main(String[] args)
   {
      new GetFeatureInfoRequestHandler();

   }
}
