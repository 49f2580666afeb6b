/*
 * Turns a map of HTTP request parameters into XML request bodies: each create method fills a tree
 * of request beans and marshals it with Castor into a string. createGetMapRequest reads BBOX,
 * TIME, MAGNITUDE, HEIGHT, WIDTH, FORMAT and LAYERS. createGetFeatureInfoRequest reads BBOX and
 * QUERY_LAYERS plus its extra arguments, and ceateGetCapabilitiesRequest reads nothing. The class
 * keeps no fields, so calls may come in any order. On a Castor exception each method logs through
 * Debug and returns null without calling debugMethodEnd; other failures, such as bad numbers,
 * propagate to the caller.
 */
package cgl.ogc.wms.services.requesthandlers.servlet;

import cgl.ogc.wms.requests.getCapabilities.GetCapabilities;
import cgl.ogc.wms.requests.getCapabilities.types.CapabilitiesStyleType;
import cgl.ogc.wms.requests.getCapabilities.types.ExceptionType;
import cgl.ogc.wms.requests.getCapabilities.types.ServiceType;
import cgl.ogc.wms.requests.getCapabilities.types.WmsVersionType;
import cgl.ogc.wms.requests.getFeatureInfo.GetFeatureInfo;
import cgl.ogc.wms.requests.getMap.BoundingBox;
import cgl.ogc.wms.requests.getMap.Description;
import cgl.ogc.wms.requests.getMap.GetMap;
import cgl.ogc.wms.requests.getMap.Image;
import cgl.ogc.wms.requests.getMap.Map;
import cgl.ogc.wms.requests.getMap.NamedLayer;
import cgl.ogc.wms.requests.getMap.StyledLayerDescriptor;
import cgl.ogc.wms.requests.getMap.StyledLayerDescriptorChoice;
import cgl.ogc.wms.requests.getMap.StyledLayerDescriptorChoiceItem;
import cgl.ogc.wms.requests.getMap.types.VersionType;
import cgl.ogc.wms.client.utils.Debug;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * This class is implemented to create appropriate requests within the incoming
 * parameters on HTTP REST request .
 * The body of the HTTP REST request is xml string created from this class.
 */
public class RequestCreator {


    /**
     * Ignores paramMap and returns the same fixed request every time, since every setting is a
     * constant.
     */
    public String ceateGetCapabilitiesRequest(HashMap paramMap) {

        Debug.debugMethodBegin();

        String request=null;
        GetCapabilities gc = new GetCapabilities();
        // valueOf returns the single constant only for this exact string. Any other string would
        // throw IllegalArgumentException, which the catch blocks below do not handle.
        gc.setVersion(WmsVersionType.valueOf("1.1.1"));
        gc.setService(ServiceType.valueOf( "wms" ));
        gc.setExceptions(ExceptionType.valueOf( "application_vnd_ogc_se_xml" ));
        gc.setStyle(CapabilitiesStyleType.FULL);

        try {
            StringWriter str = new StringWriter();
            gc.marshal(str);
            request=str.toString();
        } catch (ValidationException ex) {
            Debug.debugException(ex, "ValidationException exception ");
            return request;
        } catch (MarshalException ex) {
            Debug.debugException(ex, "MarshalException exception ");
            return request;
        }

        Debug.debugMethodEnd();
        return request;
    }


    public String createGetMapRequest(HashMap paramMap) {

        Debug.debugMethodBegin();
        String request=null;
        cgl.ogc.wms.requests.getMap.Map m = new cgl.ogc.wms.requests.getMap.Map();

        cgl.ogc.wms.requests.getMap.BoundingBox bbox = new cgl.ogc.wms.requests.getMap.BoundingBox();
        // BBOX is copied as raw text without any check, and a missing key leaves the content null.
        bbox.setContent((String)paramMap.get("BBOX"));
        m.setBoundingBox(bbox);
        // Time is set only when TIME is present and non-empty, so TIME="" leaves it null.
        if ((String)paramMap.get("TIME")!= null && !((String)paramMap.get("TIME")).equals("") )
            m.setTime((String)paramMap.get("TIME"));
        // When MAGNITUDE is present it must parse as a double, or NumberFormatException escapes
        // the method. When it is absent, elevation stays 0.0.
        if((String)paramMap.get("MAGNITUDE")!= null)
    		m.setElevation(Double.parseDouble((String)paramMap.get("MAGNITUDE")));

        String heiht = (String)paramMap.get("HEIGHT");
        String width = (String)paramMap.get("WIDTH");
        cgl.ogc.wms.requests.getMap.Image img = new cgl.ogc.wms.requests.getMap.Image();
        // HEIGHT and WIDTH are required. Integer.parseInt throws NumberFormatException on null or
        // non-numeric text, and only Castor exceptions are caught below.
        img.setHeight(Integer.parseInt(heiht));
        img.setWidth(Integer.parseInt(width));
        img.setFormat((String)paramMap.get("FORMAT"));
        // Transparency and background colour are fixed whatever the parameters say.
        img.setTransparent(true);
        img.setBGColor("0xFFFFFF");

        cgl.ogc.wms.requests.getMap.StyledLayerDescriptor sld = new cgl.ogc.wms.requests.getMap.StyledLayerDescriptor();

        String maplayers = (String)paramMap.get("LAYERS");
        // LAYERS is required, because a null string makes StringTokenizer throw
        // NullPointerException. Empty tokens are skipped, so "a,,b" yields two layers and ""
        // yields none.
        StringTokenizer st = new StringTokenizer(maplayers,",");
        Vector layers = new Vector();
        while(st.hasMoreElements()) {
            layers.add(st.nextToken());
        }

        Vector layerscl = (Vector)layers.clone();
        String layername = null;
        Description desc = new Description();
        NamedLayer nl = new NamedLayer();
        StyledLayerDescriptorChoiceItem sldci = new StyledLayerDescriptorChoiceItem();
        StyledLayerDescriptorChoice sldc = new StyledLayerDescriptorChoice();
        // Each pass builds a fresh Description, NamedLayer, item and choice, so no two entries
        // share objects. Adding at index i keeps the LAYERS order:
        // "California:Faults,California:States" gives entry 0 California:Faults and entry 1
        // California:States, each used as name, title and abstract.
        for(int i=0; i < layerscl.size(); i++) {
            layername = layerscl.elementAt(i).toString();
            desc = new Description();
            nl = new NamedLayer();
            sldci = new StyledLayerDescriptorChoiceItem();
            sldc = new StyledLayerDescriptorChoice();
            desc.setTitle(layername);
            desc.setAbstract(layername);
            nl.setDescription(desc);
            nl.setName(layername);
            sldci.setNamedLayer(nl);
            sldc.setStyledLayerDescriptorChoiceItem(sldci);
            sld.addStyledLayerDescriptorChoice(i, sldc);
        }

        sld.setVersion(VersionType.valueOf( "1.0.20" ) );

        GetMap gmt = new GetMap();
        gmt.setMap(m);
        gmt.setImage(img);
        gmt.setStyledLayerDescriptor(sld);

        try {
            StringWriter str = new StringWriter();
            gmt.marshal(str);
            request=str.toString();
        } catch (ValidationException ex) {
            Debug.debugException(ex, "ValidationException exception ");
            return request;
        } catch (MarshalException ex) {
            Debug.debugException(ex, "MarshalException exception ");
            return request;
        }

        Debug.debugMethodEnd();
        return request;
    }

    /**
     * Builds the request from BBOX and QUERY_LAYERS in paramMap plus the mime type and clicked
     * pixel passed as arguments. pointx and pointy must be integer strings.
     */
    public String createGetFeatureInfoRequest(HashMap paramMap, String mimetype,String pointx, String pointy)
    {
    	Debug.debugMethodBegin();
    	Debug.debugSimpleMessage("mimetype : "+mimetype+"    pointx : "+pointx+"    pointy : "+pointy);
        String request=null;
        String querylayers ="";
        String concat = ",";
    	
        cgl.ogc.wms.requests.getFeatureInfo.Map m = new cgl.ogc.wms.requests.getFeatureInfo.Map();

        cgl.ogc.wms.requests.getFeatureInfo.BoundingBox bbox = new cgl.ogc.wms.requests.getFeatureInfo.BoundingBox();
        bbox.setContent((String)paramMap.get("BBOX"));
        m.setBoundingBox(bbox);

        cgl.ogc.wms.requests.getFeatureInfo.Image img = new cgl.ogc.wms.requests.getFeatureInfo.Image();
        // The image is fixed at 400 wide, 300 high and image/jpg, whatever paramMap holds.
        img.setHeight(300);
        img.setWidth(400);
        img.setFormat("image/jpg");
        img.setTransparent(true);
        img.setBGColor("0xFFFFFF");

        GetFeatureInfo gf = new GetFeatureInfo();
        // The feature count is fixed at 999, and a null mimetype falls back to text/html.
        gf.setFeatureCount(999);
      	if(mimetype == null) {
      		gf.setInfoFormat("text/html");
      	} else {
      		gf.setInfoFormat(mimetype);
      	}
        Vector slayers = new Vector();
        // QUERY_LAYERS is required, just as LAYERS is in createGetMapRequest; a null value throws
        // NullPointerException.
        StringTokenizer st = new StringTokenizer((String)paramMap.get("QUERY_LAYERS"),",");
        while(st.hasMoreElements()) {
            slayers.add(st.nextToken());
        }
        // Rejoins the tokens with commas and clears concat on the last index so that no comma
        // trails. Because empty tokens were already dropped, "a,,b" becomes "a,b", and with no
        // tokens querylayers stays as it started.
        for(int i =0; i< slayers.size();i++) {
            if (i == slayers.size() -1) concat="";
            querylayers += slayers.elementAt(i).toString() +concat;
        }

        gf.setQueryLayer(querylayers);
        // A null or non-numeric point throws NumberFormatException out of the method.
        gf.setX(Integer.parseInt(pointx));
        gf.setY(Integer.parseInt(pointy));

        gf.setImage(img);

        gf.setMap(m);

        try {
            StringWriter str = new StringWriter();
            gf.marshal(str);
            request=str.toString();
            Debug.debugSimpleMessage("GETFEATUREINFO REQUEST : ----> "+request);
        } catch (ValidationException ex) {
            Debug.debugException(ex, "ValidationException exception ");
            return request;
        } catch (MarshalException ex) {
            Debug.debugException(ex, "MarshalException exception ");
            return request;
        }

        Debug.debugMethodEnd();
        return request;


    }


    public static void main(String[] args) {
        RequestCreator c = new RequestCreator();
        java.util.Vector v = new java.util.Vector(0);
        v.add("California:Faults");
        v.add("California:States");
        String bbox = "120,15,115,20";
    }



}
