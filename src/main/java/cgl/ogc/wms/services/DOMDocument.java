/*
 * Reads GML with DOM parsing. getCoordinates collects the text of every gml:coordinates element in
 * an XML file on disk, and getViewBox pulls a four-entry bounding box out of a GML string. On a
 * parse failure, getCoordinates prints a message and returns whatever it gathered before the
 * failure, while getViewBox returns null.
 */
package cgl.ogc.wms.services;

import cgl.ogc.wms.utils.XMLTools;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DOMDocument {
    
    
    /** Returns a Vector containing all the coordinates of a shapefile. */
    public Vector getCoordinates(String classpath){
    	
    	Vector coordinates = new Vector();

    	File docFile = new File(classpath);
	Document doc = null;
	
	try{
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    // These settings stop the parser from loading external entities or an external DTD while
	    // reading the file.
	    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    dbf.setExpandEntityReferences(false);
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    doc = db.parse(docFile);
	    NodeList nl = doc.getElementsByTagName("gml:coordinates");
	    // An element with no child makes getFirstChild return null, and the resulting exception is
	    // caught below, leaving only the earlier entries.
	    for (int i=0; i<nl.getLength(); i++)
		coordinates.add(nl.item(i).getFirstChild().getNodeValue());
	}
	  catch (IOException e) {
	      System.out.println("Can't find the file");
	  }
	   catch (Exception e){
	       System.out.print("Problem parsing the file.");
	   }
	return coordinates;
    }
    
    public String[] getViewBox(String feature){
	String[] viewBox = new String[4];
	File docFile = new File(StartUp.APPLPATH+"/temp_feature.txt");
	Document doc = null;
	try{
	    StringReader fr = new StringReader(feature);
	    doc = XMLTools.parse(fr);
	    // X values fill indices 0 and 1, and Y values fill 2 and 3, so X values 10 and 20 with Y
	    // values 5 and 7 give {10,20,5,7}. A third X or Y overflows the array and the method
	    // returns null.
	    NodeList Xs = doc.getDocumentElement().getElementsByTagName("gml:X");
	    NodeList Ys = doc.getDocumentElement().getElementsByTagName("gml:Y");
	    for (int i=0; i<Xs.getLength(); i++)
		viewBox[i] = Xs.item(i).getFirstChild().getNodeValue();
	    for (int j=0; j<Ys.getLength(); j++){
		viewBox[j+2] = Ys.item(j).getFirstChild().getNodeValue();
	    }
	    // The fallback runs only when both lists are empty.
	    if ((Xs.getLength() <=0) && (Ys.getLength() <= 0)){
		// fall back to the first two "a,b" pairs of gml:coordinates
		System.out.println("Xs and Ys are not defined.");
		Node XsYs = doc.getDocumentElement().getElementsByTagName("gml:coordinates").item(0);
		StringTokenizer strtok = new StringTokenizer(XsYs.getFirstChild().getNodeValue()," ");
		String X = strtok.nextToken(" ");
		String Y = strtok.nextToken(" ");
		StringTokenizer strtokX = new StringTokenizer(X,",");
		StringTokenizer strtokY = new StringTokenizer(Y,",");
		// For "1,2 3,4", X is "1,2" and Y is "3,4", so viewBox becomes {1,3,2,4}. Fewer than two
		// pairs throws, giving null.
		viewBox[0] = strtokX.nextToken(",");
		viewBox[2] = strtokX.nextToken(",");
		viewBox[1] = strtokY.nextToken(",");
		viewBox[3] = strtokY.nextToken(",");
				
		System.out.println(":::::::: "+X);
		System.out.println(":::::::: "+Y);

		System.out.println(":::::::: "+viewBox[0]);
		System.out.println(":::::::: "+viewBox[1]);
		System.out.println(":::::::: "+viewBox[2]);
		System.out.println(":::::::: "+viewBox[3]);

	    }
	}
	  catch (Exception e){
	      System.out.println("!!!!");
	      return null;
	  }
	return viewBox;
    }
    
/**
 * Calls getViewBox once on a fixed string and prints each entry of the result.
 */
public static void main(String[] args){
    DOMDocument aaa = new DOMDocument();
    String[] viewBox = aaa.getViewBox("doc");
    for (int i=0; i<viewBox.length; i++)
	System.out.println("***"+viewBox[i]);
    }
}
