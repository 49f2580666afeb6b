/*
 * Builds the XML request documents for a WMS server's GetCapabilities, GetMap and GetFeatureInfo
 * operations. Each method fills Castor-generated request objects, mostly from a MapBean, and
 * marshals them into a string. A validation or marshalling failure leaves the result null, and the
 * methods keep no state between calls.
 */
package cgl.ogc.wms.client;

import cgl.ogc.wms.client.utils.Debug;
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

import java.io.StringWriter;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Clase that create the Request documents for the operatons of the WMS server
**/
public class RequestCreator  {
	


	/**
	 * Create the GetCapabilities request for the Capibilities of the Server
	 * @param mid Client Bean
	**/
	public String ceateGetCapabilitiesRequest(MapBean mid){
		Debug.debugMethodBegin();
		String request=null;
		GetCapabilities gc = new GetCapabilities();
		// Version, service and exception format are fixed values, so every capabilities request
		// has the same content.
		gc.setVersion(WmsVersionType.valueOf("1.1.1"));
		gc.setService(ServiceType.valueOf("wms"));
	    gc.setExceptions(ExceptionType.valueOf("application_vnd_ogc_se_xml"));
        gc.setStyle(CapabilitiesStyleType.FULL);
    	try{
			StringWriter writer = new StringWriter();
           	gc.marshal(writer);
			request = writer.toString();
			
		} catch (ValidationException ex) {
			Debug.debugException(ex, "ValidationException exception ");
			// request is still null here because the assignment comes after marshal, so the caller
			// gets null. Debug tracing ends without its end marker on this path.
			return request;
		} catch (MarshalException ex) { 
			Debug.debugException(ex, "MarshalException exception ");
			return request;
		}
		Debug.debugMethodEnd();
		return request;
	}



	
	/**
	 * To Create the request for the getMap operation
	 * @param mid Client Bean
	**/	
	public String createGetMapRequest(MapBean mid){
		Debug.debugMethodBegin();
		String request=null;
		Map m = new Map();
		BoundingBox bbox = new BoundingBox();
		// The bean's bbox string is passed on exactly as its setters stored it, clamped to the
		// longitude and latitude range.
		bbox.setContent(mid.getBbox());
		m.setBoundingBox(bbox);
		// An empty time counts the same as a missing one, so no time element is set.
		if (mid.getTime()!=null && !mid.getTime().equals("")){
			m.setTime(mid.getTime());
		}
		if (mid.getMagnitudefrom()!=null){
			// Non-numeric text in magnitudefrom throws NumberFormatException, which is not caught.
			m.setElevation(Double.parseDouble(mid.getMagnitudefrom()));
                }
		Image img = new Image();
		// Both image dimensions must be integer strings, or parseInt throws NumberFormatException
		// before any XML is built.
		img.setHeight(Integer.parseInt(mid.getMapheigth()));
		img.setWidth(Integer.parseInt(mid.getMapwidth()));
        img.setFormat(mid.getGetMapFormat());
		img.setTransparent(true);
		img.setBGColor("0xFFFFFF");
		

		StyledLayerDescriptor sld = new StyledLayerDescriptor();
		Vector layers = mid.getSelectedlayers();
		// The loop works on a copy of the selected-layer Vector. A null selectedlayers throws
		// NullPointerException at the clone call.
		Vector layerscl = (Vector)layers.clone();
		String layername=null;
		Description desc = new Description();
		NamedLayer nl = new NamedLayer();
		StyledLayerDescriptorChoiceItem sldci = new StyledLayerDescriptorChoiceItem();
		StyledLayerDescriptorChoice sldc = new StyledLayerDescriptorChoice();
		// Each selected layer becomes its own NamedLayer, with title, abstract and name all set to
		// the layer string. It is added at position i, so the layer order matches the selection
		// order.
		for(int i=0; i < layerscl.size(); i++){
			layername=layerscl.elementAt(i).toString();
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
			sld.addStyledLayerDescriptorChoice(i,sldc);
		}
		sld.setVersion(VersionType.valueOf("1.0.20"));
		GetMap gmt = new GetMap();
		gmt.setMap(m);
		gmt.setImage(img);
		gmt.setStyledLayerDescriptor(sld);
		try{

			StringWriter writer = new StringWriter();
			gmt.marshal(writer);
			request = writer.toString();
			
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
	* To Create the request for the getFeatureInfo operation
	* @param mid Client Bean
	* @param mimetype Mime Type of the output of the operation
	* @param pointx X - Coordinate of the point to query
	* @param pointy Y - Coordinate of the point to query
	**/	
	public String createGetFeatureInfoRequest(MapBean mid, String mimetype, String pointx, String pointy){
		Debug.debugMethodBegin();
		Debug.debugSimpleMessage("mimetype : " + mimetype + "    pointx : " + pointx + "    pointy : " + pointy);
		String request=null;
		String querylayers="";
		String concat = ",";
		cgl.ogc.wms.requests.getFeatureInfo.Map m = new cgl.ogc.wms.requests.getFeatureInfo.Map();
		cgl.ogc.wms.requests.getFeatureInfo.BoundingBox bbox =
			new cgl.ogc.wms.requests.getFeatureInfo.BoundingBox();
		
		bbox.setContent(mid.getBbox());
		m.setBoundingBox(bbox);
		if (mid.getTime()!=null && !mid.getTime().equals("")){
			m.setTime(mid.getTime());
		}
		cgl.ogc.wms.requests.getFeatureInfo.Image img =
			new cgl.ogc.wms.requests.getFeatureInfo.Image();
		// The GetFeatureInfo image is always 400x300 JPEG, whatever map size the bean holds, so
		// pointx and pointy must be pixel positions in that size.
		img.setHeight(300);
		img.setWidth(400);
		img.setFormat("image/jpg");
		img.setTransparent(true);
		img.setBGColor("0xFFFFFF");
		

		GetFeatureInfo gfi = new GetFeatureInfo();
		
		// Asks for up to 999 features. When mimetype is null the info format defaults to
		// "text/html".
		gfi.setFeatureCount(999);
		if(mimetype == null) {
			gfi.setInfoFormat("text/html");
		} else {
			gfi.setInfoFormat(mimetype);
		}
		Vector slayers = mid.getSelectedlayers();
		// Joins the layer names with commas, dropping the separator before the last name:
		// {"a","b","c"} gives "a,b,c", and an empty selection gives "".
		for(int i = 0; i < slayers.size(); i ++) {
			if(i == slayers.size() - 1) {
				concat = "";
			}
			querylayers = querylayers + slayers.elementAt(i).toString() + concat;
		}
		gfi.setQueryLayer(querylayers);
		gfi.setX(Integer.parseInt(pointx));
		gfi.setY(Integer.parseInt(pointy));
		gfi.setImage(img);
		gfi.setMap(m);
		
		try{

			StringWriter writer = new StringWriter();
			gfi.marshal(writer);
			request = writer.toString();
			Debug.debugSimpleMessage("GETFEATUREINFO REQUEST : ----> " + request);		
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
	
		
	//Test method
	public static void main(String args[]){
		// Builds sample layer names and a bbox only. No request is created or printed.
		new RequestCreator();
		Vector v =new Vector(0);
		v.add("California:Faults");
		v.add("California:States");
		String bbox = "120,15,115,20";
	}
}
