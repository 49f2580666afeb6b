/*
 * Servlet start-up hook that loads wms.properties from the web application root into public static
 * fields. Other classes read these fields, such as UDDIADDRESS in ServiceFind and APPLPATH in
 * SVGGenerating.save, so init must run before those classes are used. When WMSTYPE is STREAMING,
 * init also starts an NBSubscriberNew.
 */
package cgl.ogc.wms.services;

import cgl.ogc.wms.client.utils.Debug;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class StartUp extends HttpServlet {

  public static String APPLPATH;
  public static String DEBUGLEVEL;
  public static String WMSTYPE;
  public static String CATSEARCH;
  public static String WFSADDRESS;
  public static String NBADDRESS;
  public static String NBIP;
  public static String TOPIC;
  public static String UDDIADDRESS;
  public static String RTPADDRESS;
  public static String RTPIP;
  public static String FRAMEHEIGTH;
  public static String FRAMEWIDTH;
  public static String BASEMAPADDRESS;

  public void init() throws ServletException {
    System.out.println("--------------  INTIALIZING PARAMETERS  ----------------");
    Properties configr = new Properties();
    try{
      // If the file cannot be read, the stack trace is printed and every field keeps its previous
      // value, which is null on first start; the streaming check below still runs.
      configr.load(new FileInputStream(getServletContext().getRealPath("/wms.properties")));
      WFSADDRESS = configr.getProperty("WFSADDRESS");
      WMSTYPE = configr.getProperty("WMSTYPE");
      CATSEARCH = configr.getProperty("CATSEARCH");
      UDDIADDRESS = configr.getProperty("UDDIADDRESS");
      DEBUGLEVEL = configr.getProperty("DEBUGLEVEL");
      NBADDRESS = configr.getProperty("NBADDRESS");
      NBIP = configr.getProperty("NBIP");
      TOPIC = configr.getProperty("TOPIC");
      RTPADDRESS = configr.getProperty("RTPADDRESS");
      RTPIP = configr.getProperty("RTPIP");
      FRAMEHEIGTH = configr.getProperty("FRAMEHEIGTH");
      FRAMEWIDTH = configr.getProperty("FRAMEWIDTH");
      // Only BASEMAPADDRESS has a default; any other missing key leaves its field null.
      BASEMAPADDRESS = configr.getProperty("BASEMAPADDRESS", "http://onearth.jpl.nasa.gov/wms.cgi");
      APPLPATH = getServletContext().getRealPath("/");
      Debug.setLevel(configr.getProperty("DEBUGLEVEL"));
    }catch(IOException ex){
      ex.printStackTrace();
    }
    // Comparing from the literal side means a missing WMSTYPE skips the subscriber instead of
    // throwing.
    if("STREAMING".equals(WMSTYPE)){
        NBSubscriberNew nb = new NBSubscriberNew();
        nb.start();
    }
  }

  public void destroy(){

  }
  public static void main(String[] args){
    StartUp s = new StartUp();
  }
}
