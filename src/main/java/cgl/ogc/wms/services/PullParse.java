/*
 * Pulls coordinate text out of a GML-style XML file with a pull parser and groups it by geometry
 * kind. getCoordinates builds a namespace-aware parser over the file and hands it to processDoc,
 * which walks every event and, at each coord, LineString or LinearRing start tag, calls
 * processElement to gather up to two text values before that element's end tag. processDoc
 * reformats those values into strings and returns one Vector per geometry kind that had any, each
 * headed by a label such as gml:Point. processDocument1 is a separate walk that only prints
 * document start and end.
 */
package cgl.ogc.wms.services;

import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PullParse {

  public PullParse() {
  }
  
  public static void main(String[] args) throws
      org.xmlpull.v1.XmlPullParserException, IOException {
    
    PullParse pp = new PullParse();
    // Reads a fixed file path and prints each group, label included.
    Vector geoms = pp.getCoordinates("C:/temp/ep3d.txt");
    for(int i=0;i<geoms.size();i++){
        System.out.println(" -- "+geoms.elementAt(i));
    }

  }

  public Vector getCoordinates(String filename)throws
      org.xmlpull.v1.XmlPullParserException, IOException{
      // The implementation class names are taken from the system property named by PROPERTY_NAME.
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance(
          System.getProperty(XmlPullParserFactory.PROPERTY_NAME), null);

      // With namespaces processed, getName returns the local name, so processDoc matches coord,
      // LineString and LinearRing whatever prefix the file uses.
      factory.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,true);
      XmlPullParser xpp = factory.newPullParser();
      System.out.println("ddddddddddddddddddddddddd");
      System.out.println("parser implementation class is "+xpp.getClass());

      PullParse app = new PullParse();

      xpp.setInput(new FileReader(filename));
      
      Vector geoms = app.processDoc(xpp);
      
      return geoms; 
  }
  
  public Vector processDoc(XmlPullParser xpp){

    // Holds the non-empty groups in the order points, line strings, linear rings; null is returned
    // instead if any exception is thrown while parsing.
    Vector geomelements = new Vector();
    
    try{
        Vector pointVec  = new Vector();
        Vector lineStringVec = new Vector();
        Vector linearRingVec = new Vector();
        
        // Each group starts with its label, so a size above 1 below means at least one geometry
        // was found.
        pointVec.add("gml:Point");
        lineStringVec.add("gml:LineString");
        linearRingVec.add("gml:LinearRing");
        
        while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
          if ((xpp.next()) < 0)
            break;
          if((xpp.getEventType() == XmlPullParser.START_TAG) && (xpp.getName() != null)){
             if(xpp.getName().equals("coord")){
                 Vector tempVec = new Vector();
                 // The texts are joined with commas: "10" and "20" give "10,20", and a single text
                 // "10" gives "10".
                 processElement(xpp,xpp.getName(),tempVec);
                 String point = "";
                 for(int i=0;i<tempVec.size();i++){
                     point = point+(String)tempVec.get(i)+",";
                 }
                 if(point.endsWith(",")){
                     point = point.substring(0,point.length()-1);
                 }
                 pointVec.add(point);
             }
             if(xpp.getName().equals("LineString")){
                 Vector tempVec = new Vector();
                 processElement(xpp,xpp.getName(),tempVec);
                 for(int i=0;i<tempVec.size();i++){
                     
                     // Each space-separated tuple is cut to its first two comma-separated
                     // ordinates: "1,2,3 4,5,6" becomes "1,2 4,5 " with a trailing space, and a
                     // one-ordinate tuple "7" becomes "7, ".
                     StringTokenizer st = new StringTokenizer((String)tempVec.get(i)," ");
                     String tmp = "";
                     int counter=0;
                     String tmpsub = "";
                     String val = "";
                     int g=1;
                     while(st.hasMoreElements()){
                          tmp = st.nextToken();
                          StringTokenizer stsub = new StringTokenizer(tmp,",");
                          tmpsub = "";
                          // keep only the first two ordinates of each tuple
                          while(stsub.hasMoreElements() && counter <2){
                              tmpsub = tmpsub+stsub.nextToken();
                              if((counter % 2) != 1){
                                tmpsub = tmpsub+",";
                              }
                              counter++;
                          }
                          tmpsub = tmpsub+" ";
                          val = val+tmpsub;
                          
                          counter = 0;
                          g++;
                     }
                     
                     // One output string per collected text, so a LineString adds at most two
                     // entries.
                     lineStringVec.add(val);
                     val = "";
                 }
             }
             if(xpp.getName().equals("LinearRing")){
                 Vector tempVec = new Vector();
                 processElement(xpp,xpp.getName(),tempVec);
                 for(int i=0;i<tempVec.size();i++){
                     // LinearRing texts are kept unchanged.
                     linearRingVec.add((String)tempVec.get(i));
                 }
             }
          }
        }
        if(pointVec.size() >1){
            geomelements.add(pointVec);
        }
        if(lineStringVec.size() > 1){
            geomelements.add(lineStringVec);
        }
        if(linearRingVec.size() > 1){
            geomelements.add(linearRingVec);
        }
    }
    catch(Exception ex){
        ex.printStackTrace();
        return null;
    }
    
    return geomelements;
}

  /**
   * Recursive: each call handles the current event and, unless it is the end tag called name,
   * advances one event and recurses, so the depth grows with the number of events inside the
   * element and the parser is left on that end tag. Only the first two non-blank text nodes are
   * kept, trimmed; parser exceptions end the walk silently.
   */
  public void processElement(XmlPullParser xpp,String name,Vector vec){

        try {
            boolean chck = false;
            if(xpp.getEventType() == XmlPullParser.START_TAG){
                
            }
            if ((xpp.getEventType() == XmlPullParser.END_TAG) && xpp.getName().equals(name)) {
              chck = true;
            }
            if ((xpp.getEventType() == XmlPullParser.TEXT) && !xpp.getText().trim().equals("") && !xpp.getText().equals("\n")) {
              if(vec.size()<2){
                  vec.add(xpp.getText().trim());
              }
            }
            if (!chck) {
              xpp.next();
              processElement(xpp,name,vec);
            }
          } catch (IOException ex) {}
          catch (XmlPullParserException ex) {}
}

  /**
   * Moves through events without collecting anything; at a coord start tag it skips two events,
   * and two more if it then sits on a start tag.
   */
  public void processDocument1(XmlPullParser xpp) throws
      XmlPullParserException, IOException {

    int eventType = xpp.getEventType();
    do {
      if (eventType == XmlPullParser.START_DOCUMENT) {
        System.out.println("Start document");
      }
      else if (eventType == XmlPullParser.END_DOCUMENT) {
        System.out.println("End document");

      }
      else if (eventType == XmlPullParser.START_TAG) {
          if (xpp.getName().equals("coord")) {
                xpp.next();
                xpp.next();
          
          if(xpp.getEventType() == XmlPullParser.START_TAG){
              xpp.next();
              xpp.next();
          }
        }
      }
      eventType = xpp.next();
    }
    while (eventType != XmlPullParser.END_DOCUMENT);
  }

}
