/*
 * Turns a GetMap XML request into the values and filter documents needed to fetch map layers. The
 * constructor unmarshals the request, copies box, size, time, elevation and format into fields,
 * then sorts layer names into feature, cascaded and time-series lists before building one
 * GetFeature DOM per feature layer. featurelayers, ws_address and docs_req share indices, so entry
 * i of each refers to the same layer. Each GetFeature document is loaded from a template file
 * under StartUp.APPLPATH and edited in place: the bounding box always, and for World:Seismic also
 * the magnitude and time filters taken from the fields.
 */
package cgl.ogc.wms.services;

import cgl.ogc.wms.requests.getMap.GetMap;
import cgl.ogc.wms.client.utils.Debug;
import cgl.ogc.wms.utils.FileUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GetMapRequest {

    /**
     * Feature layer names in request order; index i matches ws_address and docs_req.
     */
    Vector featurelayers;
    /**
     * Service address for each entry of featurelayers, added in step with it.
     */
    Vector ws_address;
    /**
     * Layers passed on rather than fetched as features; only World:Base is ever added.
     */
    Vector cascadedlayers;
    /**
     * Layers set aside when the image format starts with video; only World:Seismic and World:Base
     * land here.
     */
    Vector tslayers;
    /**
     * One GetFeature document per feature layer, null where the name has no template.
     */
    Document[] docs_req;
    /**
     * Raw bounding box text, expected as four comma-separated values minX,minY,maxX,maxY.
     */
    String bbox;
    String time;
    /**
     * Elevation from the request rendered by Double.toString, so 5 becomes 5.0; written as the
     * lower magnitude bound.
     */
    String minMag;
    String infoFormat;
    int heigth;
    int width;
    String image_format;

    GetMap gm;

    public GetMapRequest() {

    }

    /**
     * Builds the request from a GetMap XML string. It clears the tmp folder, resets
     * NBSubscriberNew.chk to 0 and unmarshals with Castor. It then sorts the layers and prepares
     * one GetFeature document per feature layer. A request that cannot be unmarshalled throws an
     * IllegalArgumentException.
     */
    public GetMapRequest(String request) {

        Debug.debugMethodBegin();

        FileUtils fu = new FileUtils();
        fu.deleteFiles(StartUp.APPLPATH + "/tmp/");

        NBSubscriberNew.chk = 0;

        try {

            // Only Castor's validation and marshal failures are wrapped below; any other exception
            // from these reads propagates as is.
            gm = (GetMap) Unmarshaller.unmarshal(GetMap.class, new StringReader(request));
            bbox = gm.getMap().getBoundingBox().getContent();
            heigth = gm.getImage().getHeight();
            width = gm.getImage().getWidth();
            time = gm.getMap().getTime();
            minMag = new Double(gm.getMap().getElevation()).toString();
            // image_format must be set before the layer sort, which checks it for the video
            // prefix.
            image_format = gm.getImage().getFormat();

            // Created here because setFeatLayers_wsAddresses adds to it without creating it.
            cascadedlayers = new Vector();
            setFeatLayers_wsAddresses();

        } catch (ValidationException ex) {
            Debug.debugException(ex, "ValidationException.........");
            throw new IllegalArgumentException("GetMap request: " + ex.getMessage(), ex);
        } catch (MarshalException ex) {
            Debug.debugException(ex, "MarshalException.........");
            throw new IllegalArgumentException("GetMap request: " + ex.getMessage(), ex);
        }

        // Reached only after a successful unmarshal, since both catches rethrow; it relies on
        // featurelayers and bbox filled above.
        createGetFeatureReq();

        Debug.debugMethodEnd();
    }

    // ---------------- getters
    public Vector getFeatureLayers() {
        return featurelayers;
    }

    public String getInfoFormat() {
        return infoFormat;
    }

    public Vector getWs_address() {
        return ws_address;
    }

    public Vector getCascadedLayers() {
        return cascadedlayers;
    }

    public Document[] getDocs_req() {
        return docs_req;
    }

    public String getBbox() {
        return bbox;
    }

    public String getTime() {
        return time;
    }

    public String getMinMag() {
        return minMag;
    }

    public int getHeight() {
        return heigth;
    }

    public int getWidth() {
        return width;
    }

    public String getImage_format() {
        return image_format;
    }

    /**
     * Each call builds a fresh TimeSeries from the stored time string and returns its vector.
     */
    public Vector createTimeVector() {
        TimeSeries ts = new TimeSeries(time);
        return ts.createTimeVector();
    }

    /**
     * Fills the bounds of every ogc:PropertyIsBetween filter from a caller-supplied array instead
     * of the time field. The property name is read at child 1, the lower bound at child 3 and the
     * upper at child 5, each through its child 1 text node, so the template's node layout must
     * match. DATE uses time[0] and time[1], YEAR time[2] and time[5], MONTH time[0] and time[3],
     * DAY time[1] and time[4]; the array needs six entries when a YEAR filter exists, and at least
     * two always because both are logged first.
     */
    public Document setTimeInRequest(Document doc, String[] time) {
        Debug.debugMethodBegin();
        try {
            NodeList betweennodes = doc.getDocumentElement().getElementsByTagName("ogc:PropertyIsBetween");
            Debug.debugSimpleMessage("---time[0]" + time[0]);
            Debug.debugSimpleMessage("---time[1]" + time[1]);
            for (int i = 0; i < betweennodes.getLength(); i++) {
                Debug.debugSimpleMessage("#### " + betweennodes.item(i).getNodeName());
                if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("DATE")) {
                    Debug.debugSimpleMessage("------------ SET DATE");
                    betweennodes.item(i).getChildNodes().item(3).
                            getChildNodes().item(1).getFirstChild().setNodeValue(time[0]);
                    betweennodes.item(i).getChildNodes().item(5).
                            getChildNodes().item(1).getFirstChild().setNodeValue(time[1]);
                }

                // A separate if rather than else-if, so a DATE node is also tested against YEAR,
                // MONTH and DAY, though only one name can match.
                if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("YEAR")) {
                    Debug.debugSimpleMessage("------------ SET YEAR");
                    betweennodes.item(i).getChildNodes().item(3).
                            getChildNodes().item(1).getFirstChild().setNodeValue(time[2]);
                    betweennodes.item(i).getChildNodes().item(5).
                            getChildNodes().item(1).getFirstChild().setNodeValue(time[5]);
                } else if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("MONTH")) {
                    Debug.debugSimpleMessage("------------ SET MONTH");
                    betweennodes.item(i).getChildNodes().item(3).
                            getChildNodes().item(1).getFirstChild().setNodeValue(time[0]);
                    betweennodes.item(i).getChildNodes().item(5).
                            getChildNodes().item(1).getFirstChild().setNodeValue(time[3]);

                } else if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("DAY")) {
                    Debug.debugSimpleMessage("------------ SET DAY");
                    betweennodes.item(i).getChildNodes().item(3).
                            getChildNodes().item(1).getFirstChild().setNodeValue(time[1]);
                    betweennodes.item(i).getChildNodes().item(5).
                            getChildNodes().item(1).getFirstChild().setNodeValue(time[4]);
                }
            }
            Debug.debugMethodEnd();
        } catch (FactoryConfigurationError ex) {

            Debug.debugSimpleMessage("FactoryConfigurationError ........");
            Debug.debugMethodEnd();
        }

        return doc;
    }

    // ---------------- set featurelayers and ws_address depending on layers in gm object
    public void setFeatLayers_wsAddresses() {

        featurelayers = new Vector();
        ws_address = new Vector();
        tslayers = new Vector();
        // Get number of layers
        int numberoflayers = gm.getStyledLayerDescriptor().getStyledLayerDescriptorChoice().length;

        // With CATSEARCH set to TRUE, the WFS address is looked up once and shared by all feature
        // layers; otherwise StartUp.WFSADDRESS is used. Example: a non-video format with
        // World:Base and California:Rivers gives featurelayers [California:Rivers] and
        // cascadedlayers [World:Base].
        String featureadr = "";
        if (StartUp.CATSEARCH != null && StartUp.CATSEARCH.equals("TRUE")) {
            ServiceFind app = new ServiceFind();
            featureadr = app.getWFSaddress("WFS");
            Debug.debugSimpleMessage("RETURNED WEBFEATURESERVICE ADDRESS : " + featureadr);
        }

        for (int i = 0; i < numberoflayers; i++) {
            String tmplayername = gm.getStyledLayerDescriptor().getStyledLayerDescriptorChoice()[i].
                    getStyledLayerDescriptorChoiceItem().getNamedLayer().getName();
            // image_format must be non-null here; the constructor sets it before calling this
            // method.
            if (image_format.startsWith("video")) {
                if (tmplayername.equals("World:Seismic") ||
                        tmplayername.equals("World:Base")) {
                    tslayers.add(tmplayername);
                } else {
                    featurelayers.add(tmplayername);
                    if (StartUp.CATSEARCH != null && StartUp.CATSEARCH.equals("TRUE")) {
                        ws_address.add(featureadr);
                    } else {
                        ws_address.add(StartUp.WFSADDRESS);
                    }
                }
            } else {
                if (!tmplayername.equals("World:Base")) {
                    featurelayers.add(tmplayername);
                    if (StartUp.CATSEARCH != null && StartUp.CATSEARCH.equals("TRUE")) {
                        ws_address.add(featureadr);
                    } else {
                        ws_address.add(StartUp.WFSADDRESS);
                    }
                } else {
                    cascadedlayers.add("World:Base");
                }
            }
        }


    }

    /**
     * Loads one template document per feature layer, matching names case-insensitively, and writes
     * the bounding box into each. A name without a branch leaves its slot null, keeping docs_req
     * aligned with featurelayers. Parse and I/O errors are logged, not thrown, so the slots from
     * the failing layer onward stay null. The same DocumentBuilder is reused for every parse.
     */
    public void createGetFeatureReq() {

        Debug.debugMethodBegin();
        try {
            Document doc = null;
            // DOM parser
            // 1. Parsing the XML document containing GetFeatureRequests in memory
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            // Sized to featurelayers so docs_req[i] belongs to featurelayers.elementAt(i).
            docs_req = new Document[featurelayers.size()];

            for (int i = 0; i < featurelayers.size(); i++) {
                // 2. Parsing every featurelayer and modifying xml document containing getFeatureRequest in memory
                if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("California:Country_Boundaries"))) {
                    Debug.debugSimpleMessage("here ---------- Country_Boundaries");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_Boundary.txt");
                    docs_req[i] = setBboxInRequest(doc);

                } else if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("California:Rivers"))) {
                    Debug.debugSimpleMessage("here ---------- Rivers");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_River.txt");
                    docs_req[i] = setBboxInRequest(doc);

                } else if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("California:Faults"))) {

                    Debug.debugSimpleMessage("here ---------- Faults");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_Fault.txt");
                    docs_req[i] = setBboxInRequest(doc);

                } else if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("California:States"))) {

                    Debug.debugSimpleMessage("here ---------- States");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_State.txt");
                    docs_req[i] = setBboxInRequest(doc);

                } else if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("California:Cities"))) {

                    Debug.debugSimpleMessage("here ---------- Cities");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_City.txt");
                    docs_req[i] = setBboxInRequest(doc);

                } else if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("World:Tsunami"))) {

                    Debug.debugSimpleMessage("here ---------- Tsunami");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_Tsunami.txt");
                    docs_req[i] = setBboxInRequest(doc);

                } else if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("World:Seismic"))) {

                    Debug.debugSimpleMessage("here ---------- Seismic");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_Seismic.txt");
                    // All three setters edit the same document in place and return it, so the slot
                    // ends up holding the bbox, magnitude and time changes; each setter touches
                    // different nodes.
                    docs_req[i] = setBboxInRequest(doc);
                    doc = setMagInRequest(doc);
                    docs_req[i] = setTimeInRequest(doc);

                } else if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("Energy_Power"))) {
                    Debug.debugSimpleMessage("here ---------- Energy Power");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_EP.txt");
                    docs_req[i] = setBboxInRequest(doc);

                } else if ((((String) featurelayers.elementAt(i)).equalsIgnoreCase("Natural_Gas"))) {
                    Debug.debugSimpleMessage("here ---------- Natural_Gas");
                    doc = db.parse(StartUp.APPLPATH + "/requests/GetFeatureRequest_NATURALGAS.txt");
                    docs_req[i] = setBboxInRequest(doc);
                }
            }
            Debug.debugMethodEnd();
        } catch (TransformerFactoryConfigurationError ex1) {

            Debug.debugSimpleMessage("TransformerFactoryConfigurationError ........");
            Debug.debugMethodEnd();

        } catch (IOException ex1) {
            Debug.debugException(ex1, "IOException : ");
            Debug.debugMethodEnd();

        } catch (SAXException ex1) {
            Debug.debugException(ex1, "SAXException : ");
            Debug.debugMethodEnd();

        } catch (ParserConfigurationException ex1) {
            Debug.debugException(ex1, "ParserConfigurationException : ");
            Debug.debugMethodEnd();

        } catch (FactoryConfigurationError ex1) {

            Debug.debugSimpleMessage("FactoryConfigurationError ....... ");
            Debug.debugMethodEnd();
        }
    }

    /**
     * Fills every ogc:PropertyIsBetween filter from the time field parsed by TimeSeries. DATE
     * bounds become the strings returned by dateInMilliseconds for the parsed year, month and day,
     * while YEAR, MONTH and DAY bounds get the matching from and to fields as text. Children 1, 3
     * and 5 are taken as property name, lower and upper bound. The first filter is read for
     * logging before the loop, so the document needs at least one. Non-numeric date parts make
     * Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public Document setTimeInRequest(Document doc) {

        Debug.debugMethodBegin();

        TimeSeries ts = new TimeSeries(time);

        try {
            NodeList betweennodes = doc.getDocumentElement().getElementsByTagName("ogc:PropertyIsBetween");
            Debug.debugSimpleMessage("---" + betweennodes.item(0).getChildNodes().item(5).
                    getChildNodes().item(1).getFirstChild().getNodeValue());

            for (int i = 0; i < betweennodes.getLength(); i++) {
                Debug.debugSimpleMessage("#### " + betweennodes.item(i).getNodeName());

                if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("DATE")) {
                    Debug.debugSimpleMessage("------------ SET DATE");
                    betweennodes.item(i).getChildNodes().item(3).getChildNodes().item(1).getFirstChild().setNodeValue(ts.dateInMilliseconds(Integer.parseInt(ts.getYearfrom()), Integer.parseInt(ts.getMonthfrom()), Integer.parseInt(ts.getDayfrom())));
                    betweennodes.item(i).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().setNodeValue(ts.dateInMilliseconds(Integer.parseInt(ts.getYearto()), Integer.parseInt(ts.getMonthto()), Integer.parseInt(ts.getDayto())));
                }

                if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("YEAR")) {
                    Debug.debugSimpleMessage("------------ SET YEAR");
                    betweennodes.item(i).getChildNodes().item(3).getChildNodes().item(1).getFirstChild().setNodeValue(ts.getYearfrom());
                    betweennodes.item(i).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().setNodeValue(ts.getYearto());
                } else if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("MONTH")) {
                    Debug.debugSimpleMessage("------------ SET MONTH");
                    betweennodes.item(i).getChildNodes().item(3).getChildNodes().item(1).getFirstChild().setNodeValue(ts.getMonthfrom());
                    betweennodes.item(i).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().setNodeValue(ts.getMonthto());
                } else if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("DAY")) {
                    Debug.debugSimpleMessage("------------ SET DAY");
                    betweennodes.item(i).getChildNodes().item(3).getChildNodes().item(1).getFirstChild().setNodeValue(ts.getDayfrom());
                    betweennodes.item(i).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().setNodeValue(ts.getDayto());
                }
            }
            Debug.debugMethodEnd();

        } catch (FactoryConfigurationError ex) {

            Debug.debugSimpleMessage("FactoryConfigurationError ........");
            Debug.debugMethodEnd();

        }

        return doc;
    }

    /**
     * Sets only the lower bound of each ogc:PropertyIsBetween whose property name is MAGNITUDE to
     * minMag; the upper bound keeps the template's value. It logs the first filter's upper bound
     * before the loop, so at least one filter must exist.
     */
    public Document setMagInRequest(Document doc) {

        Debug.debugMethodBegin();

        try {

            NodeList betweennodes = doc.getDocumentElement().getElementsByTagName("ogc:PropertyIsBetween");

            Debug.debugSimpleMessage("---" +
                    betweennodes.item(0).getChildNodes().item(5).getChildNodes().item(1).getFirstChild().getNodeValue());

            for (int i = 0; i < betweennodes.getLength(); i++) {

                Debug.debugSimpleMessage("#### " + betweennodes.item(i).getNodeName());

                if (betweennodes.item(i).getChildNodes().item(1).getFirstChild().getNodeValue().equals("MAGNITUDE")) {

                    Debug.debugSimpleMessage("------------ SET MAGNITUDE ---------------------------------");

                    betweennodes.item(i).
                            getChildNodes().item(3).
                            getChildNodes().item(1).getFirstChild().setNodeValue(minMag);

                }
            }
            Debug.debugMethodEnd();

        } catch (FactoryConfigurationError ex) {

            Debug.debugSimpleMessage("FactoryConfigurationError ........");
            Debug.debugMethodEnd();
        }

        return doc;

    }

    /**
     * Rewrites the text of the first gml:coordinates element from the comma-separated bbox.
     * Example: -125,32,-114,42 becomes -125,32 -114,42, a comma inside each corner and a space
     * between them. Fewer than four values make nextToken throw NoSuchElementException; tokens
     * after the fourth are ignored.
     */
    public Document setBboxInRequest(Document doc) {
        Node bbox_ = doc.getElementsByTagName("gml:coordinates").item(0);
        StringTokenizer st = new StringTokenizer(bbox, ",");
        String minX = st.nextToken();
        String minY = st.nextToken();
        String maxX = st.nextToken();
        String maxY = st.nextToken();
        bbox_.getFirstChild().setNodeValue(minX + "," + minY + " " + maxX + "," + maxY);
        return doc;

    }

    /**
     * Prints the end part of a start/end/period time string: A/B/P1D gives B, and A/B with no
     * period also gives B.
     */
    public static void main(String[] args) {

        // The no-argument constructor sets nothing, so this line does not affect the output.
        new GetMapRequest();

        String time = "05-01-2001/03-05-2007/P1D";
        // Keep the text after the first slash, then cut at the next slash if there is one.
        String timeto = time.substring(time.indexOf("/") + 1, time.length());
        if (timeto.indexOf("/") != -1) {
            timeto = timeto.substring(0, timeto.indexOf("/"));
        }
        System.out.println("=== " + timeto);
    }
}
