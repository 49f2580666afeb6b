/*
 * Reads a GML file with an XmlPullParser and returns its geometries as a Vector of Vectors, one
 * per geometry type found. Each inner Vector starts with a type name (gml:Point, gml:LineString or
 * gml:LinearRing), followed by coordinate strings in the space-separated x,y form that
 * WMSLight.getXYpoints reads. processDoc scans start tags and, on coord, LineString or LinearRing,
 * hands the parser to the recursive processElement. processElement collects up to two non-blank
 * text nodes until the matching end tag and leaves the parser there, so the scan continues from
 * that point.
 */
package cgl.ogc.wms.client.services.ieiss;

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

  public static void main(String[] args) throws XmlPullParserException,
      IOException {
    PullParse pp = new PullParse();
    Vector geoms = pp.getCoordinates("file:///C:/jbproject/aaa/aaa/gml.xml");
    for(int i = 0; i < geoms.size(); i++) {
      System.out.println(" -- "+geoms.elementAt(i));
    }

  }

  /**
   * Creates a namespace-aware parser and reads the named file through a FileReader. The factory
   * class named by the org.xmlpull.v1.XmlPullParserFactory system property is used when that
   * property is set.
   */
  public Vector getCoordinates(String filename) throws XmlPullParserException,
      IOException {

    XmlPullParserFactory factory = XmlPullParserFactory.newInstance(System.
        getProperty("org.xmlpull.v1.XmlPullParserFactory"), null);
    // With namespaces processed, getName returns local names, so gml:LineString is matched as
    // LineString.
    factory.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces",
                       true);
    XmlPullParser xpp = factory.newPullParser();
    System.out.println("parser implementation class is " +
                       xpp.getClass());

    PullParse app = new PullParse();
    xpp.setInput(new FileReader(filename));

    Vector geoms = app.processDoc(xpp);

    return geoms;
  }

  public Vector processDoc(XmlPullParser xpp) {
      Vector geomelements = new Vector();
    try {
      Vector pointVec = new Vector();
      Vector lineStringVec = new Vector();
      Vector linearRingVec = new Vector();


      pointVec.add("gml:Point");
      lineStringVec.add("gml:LineString");
      linearRingVec.add("gml:LinearRing");

      // next is called only while the document has not ended. It always returns a non-negative
      // event code, so the second test simply advances the parser.
      while (xpp.getEventType() != xpp.END_DOCUMENT && xpp.next() > -1) {
        if (xpp.getEventType() == xpp.START_TAG) {
          if (xpp.getName() != null) {

            // Example: <coord><X>-86</X><Y>30</Y></coord> collects -86 and 30, giving the point
            // string -86,30.
            if (xpp.getName().equals("coord")) {
              // temp vector
              Vector tempVec = new Vector();
              processElement(xpp, xpp.getName(), tempVec);

              String point = "";
              for(int i=0; i <tempVec.size(); i++) {
                String apoint = (String)tempVec.get(i);
                point = point + apoint+",";
              }
              if(point.endsWith(","))
                  point = point.substring(0, point.length()-1);

              pointVec.add(point);


            }

            // Each collected text is split into whitespace-separated tuples, and each tuple is cut
            // to its first two values, so -86,30,0 -85,31,0 becomes -86,30 -85,31 with a trailing
            // space. Each of up to two text nodes becomes its own entry.
            if (xpp.getName().equals("LineString")) {

              Vector tempVec = new Vector();
              processElement(xpp, xpp.getName(), tempVec);

              for(int i=0; i < tempVec.size(); i++) {
                StringTokenizer st = new StringTokenizer((String)tempVec.get(i), " ");

                String tmp = "";
                int counter = 0;
                String tmpsub = "";
                String val = "";
                int g = 1;
                while(st.hasMoreElements()) {

                  tmp = st.nextToken();
                  StringTokenizer stsub = new StringTokenizer(tmp, ",");
                  tmpsub = "";
                  // keep only the first two coordinate values of each tuple
                  while(stsub.hasMoreElements() && counter < 2) {
                    tmpsub = tmpsub+stsub.nextToken();
                    if(counter%2 != 1)
                      tmpsub = tmpsub+",";
                    counter++;
                  }
                  tmpsub = tmpsub+" ";
                  val = val+tmpsub;
                  counter = 0;
                  g++;
                }


                lineStringVec.add(val);
                val = "";
              }
            }

            // Ring text is added unchanged, so its tuples must already be x,y pairs.
            if (xpp.getName().equals("LinearRing")) {

              Vector tempVec = new Vector();
              processElement(xpp, xpp.getName(), tempVec);

              for(int i=0; i <tempVec.size(); i++) {
                linearRingVec.add((String)tempVec.get(i));
              }


            }
          }
        }

      }


      // A type is returned only when at least one coordinate string follows its header, so a file
      // with no geometry gives an empty Vector.
      if(pointVec.size() > 1)
          geomelements.add(pointVec);
      if(lineStringVec.size() > 1)
          geomelements.add(lineStringVec);
      if(linearRingVec.size() > 1)
          geomelements.add(linearRingVec);
    }
    catch (Exception ex) {
      // Any error during the scan makes the method return null rather than partial results.
      ex.printStackTrace();
      return null;
    }

    return geomelements;
  }

  /**
   * Advances one event per recursive call until an END_TAG with the given name, so a nested
   * element with the same name ends collection early. Text is trimmed and only the first two
   * non-blank pieces are kept. A parse error ends collection silently, keeping whatever was
   * gathered.
   */
  public void processElement(XmlPullParser xpp, String name, Vector vec) {
    try {
      boolean chck = false;
      if (xpp.getEventType() == xpp.START_TAG) {

      }
      if (xpp.getEventType() == xpp.END_TAG && xpp.getName().equals(name)) {
        chck = true;

      }
      if (xpp.getEventType() == xpp.TEXT) {
        if (!xpp.getText().trim().equals("") && !xpp.getText().equals("\n")) {
          if(vec.size() < 2) {
            vec.add(xpp.getText().trim());
          }
        }
      }
      if (!chck) {
        xpp.next();
        processElement(xpp, name, vec);
      }
      else
        return;

    }
    catch (IOException ex) {}
    catch (XmlPullParserException ex) {}
  }



  /**
   * Logs the start and end of the document and steps past the events after each coord start tag;
   * it collects nothing.
   */
  public void processDocument1(XmlPullParser xpp) throws XmlPullParserException,
      IOException {
    int eventType = xpp.getEventType();
    do {
      if (eventType == xpp.START_DOCUMENT) {
        System.out.println("Start document");
      }
      else if (eventType == xpp.END_DOCUMENT) {
        System.out.println("End document");
      }
      else if (eventType == xpp.START_TAG) {
        if (xpp.getName().equals("coord")) {

          xpp.next();
          xpp.next();

          if (xpp.getEventType() == xpp.START_TAG) {
            xpp.next();
            xpp.next();

          }

        }
      }

      eventType = xpp.next();

    }
    while (eventType != xpp.END_DOCUMENT);
  }

}
