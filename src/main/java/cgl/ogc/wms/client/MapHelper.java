/*
 * Helper routines for the WMS map client. They fetch and cache the server's capabilities XML, list
 * the titles of the top-level map layers and the names of one map's sublayers, and turn a pixel
 * rectangle drawn on the page into a new bounding box. Several small parsers pull single values
 * out of a "minx,miny,maxx,maxy" string. getMapNames must run before getCapaLayers, because only
 * getMapNames fills the shared capability field that getCapaLayers reparses. Images can also be
 * loaded from files, and a name can be checked against a list of selected layers.
 */
package cgl.ogc.wms.client;

import cgl.ogc.wms.capabilities.Layer;
import cgl.ogc.wms.capabilities.WMS_Capabilities;
import cgl.ogc.wms.client.utils.Debug;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MapHelper{
    /**
     * getMapNames and getCapaLayers take their own WMSClient argument rather than using this
     * field.
     */
    WMSClient wc = new WMSClient();
    /**
     * Cached GetCapabilities response XML. Once it is set, getMapNames reuses it instead of asking
     * the server again.
     */
    public String capability;
    
    
    /**
     * Decodes the image file at the given path. Returns null when reading throws IOException, and
     * ImageIO.read itself returns null when no installed reader can decode the file.
     */
    public BufferedImage createBuffImg(String map1){
                    URL url = null;
                    System.out.println("map1=" + map1);
                    BufferedImage im=null;
                            try{
                                im = ImageIO.read(new File(map1));
                            }catch(IOException ex1){
                                    Debug.debugException(ex1,"IOEXCEPTION");
                            }
                    return im;
    }




  /**
   * Returns the titles of the child layers under the capabilities root layer, in document order.
   * On Castor validation or unmarshalling errors it returns null.
   */
  public String[] getMapNames(MapBean mid,WMSClient wc){
          Debug.debugMethodBegin();
          String value ="";
          String request = "";
          // Only the first call contacts the server. Later calls parse the cached text again.
          if (capability == null){
                  RequestCreator rc = new RequestCreator();
                  request = rc.ceateGetCapabilitiesRequest(mid);
                  value = wc.GetCapability(request);
          }
          else{
                  value=capability;
          }
          capability=value;
          int layercount=0;
          StringReader sr = new StringReader(value);
          WMS_Capabilities wmscapa = new WMS_Capabilities();
          try{
                  wmscapa = WMS_Capabilities.unmarshal(sr);
                  // Reading index 0 requires at least one child layer. The count obtained here is
                  // not used for the result.
                  layercount = wmscapa.getCapability().getLayer().getLayer()[0].getLayerCount();
                  int nummap = wmscapa.getCapability().getLayer().getLayer().length;

                  String[] layerlist = new String[nummap];
                  // With three child layers titled A, B and C, the result is {"A","B","C"}.
                  for (int i=0; i < (nummap); i++){
                          layerlist[i]=wmscapa.getCapability().getLayer().getLayer()[i].getTitle();
                          Debug.debugSimpleMessage(layerlist[i]);
                  }
                  Debug.debugMethodEnd();
                  return layerlist;
          }
          catch(ValidationException ex){
                  Debug.debugException(ex," ");
                  Debug.debugMethodEnd();
                  return null;
          }
          catch(MarshalException ex){
                  Debug.debugException(ex," ");
                  Debug.debugMethodEnd();
                  return null;
          }
  }
  
  
            /**
             * Compares case-insensitively and scans the whole array, not stopping at the first
             * hit. An empty array gives false, and a null req throws NullPointerException.
             */
            public static boolean isInSelectedLayer(String req, String[] list){
                    boolean found = false;
                    for (int i = 0; i < list.length; i++)
                      {
                        if (req.equalsIgnoreCase(list[i]))
                            found = true;
                      }
                    return found;

            }

        /**
         * Same test as the array version, comparing req with each element's toString.
         */
        public boolean isInSelectedLayer(String req, Vector list){

                    boolean found = false;
                    for (int i = 0; i < list.size(); i++){
                            if (req.equalsIgnoreCase(list.elementAt(i).toString()))
                                    found = true;
                      }
                    return found;
            }


            /**
             * Accepts anything Double.valueOf parses, including "1e3", "NaN" and text with
             * surrounding whitespace. A null argument throws NullPointerException, which is not
             * caught here.
             */
            public boolean isNumber(String n){
                    try{
                            double d = Double.valueOf(n).doubleValue();
                            return true;
                    }
                    catch(NumberFormatException e){
                              e.printStackTrace();
                              return false;
                    }
            }

            /**
             * Converts a rectangle dragged on the page into map coordinates. (xcoord_, ycoord_) is
             * the rectangle's bottom-right corner in page pixels, and width_ and height_ are CSS
             * sizes such as "100px". If any guarded argument is null or "undefined", the input
             * bbox is returned unchanged. mapwidth_ and mapheight_ are not checked.
             */
            public String getSBox(String bbox, String xcoord_, String ycoord_, String width_,
                                  String height_, String mapwidth_, String mapheight_){


                    if (bbox!=null && xcoord_!=null && ycoord_!=null && width_!=null && height_!=null &&
                            !xcoord_.equals("undefined")&&!ycoord_.equals("undefined") &&
                            !width_.equals("undefined") && !height_.equals("undefined")){
                                    // Keeps the text before the first 'p'. A size with no 'p'
                                    // makes indexOf return -1, and substring then throws
                                    // StringIndexOutOfBoundsException.
                                    String swidth=width_.substring(0,width_.indexOf("p"));
                                    String sheight=height_.substring(0,height_.indexOf("p"));
                                    StringTokenizer st = new StringTokenizer( bbox, "," );
                                    String minx_, miny_;
                                    String maxx_, maxy_;
                                    minx_=st.nextToken();
                                    miny_=st.nextToken();
                                    maxx_=st.nextToken();
                                    maxy_=st.nextToken();
                                    float minx = Float.parseFloat(minx_);
                                    float miny = Float.parseFloat(miny_);
                                    float maxx = Float.parseFloat(maxx_);
                                    float maxy = Float.parseFloat(maxy_);

                                    float xcoord = Float.parseFloat(xcoord_);
                                    float ycoord = Float.parseFloat(ycoord_);
                                    float width = Float.parseFloat(swidth);
                                    float height = Float.parseFloat(sheight);
                                    float mapwidth = Float.parseFloat(mapwidth_);
                                    float mapheight = Float.parseFloat(mapheight_);
                                    // Map units per pixel. For bbox "-120,30,-110,40" on a 400x400
                                    // map, both are 10/400 = 0.025.
                                    float xbrln=(maxx-minx)/mapwidth;
                                    float ybrln=(maxy-miny)/mapheight;

                                    // 219 and 351 are the pixel offsets of the map on the page
                                    float sminx=minx+(xcoord-width-219)*xbrln;
                                    // Page y grows downward, so y is measured down from maxy. The
                                    // rectangle's bottom edge gives the new minimum y and its top
                                    // edge gives the new maximum.
                                    float sminy=maxy-(ycoord-351)*ybrln;
                                    float smaxx=minx+(xcoord-219)*xbrln;
                                    float smaxy=maxy-(ycoord-height-351)*ybrln;
                                    // Continuing the example, xcoord 419, ycoord 551 and a 100px
                                    // square give "-117.5,35.0,-115.0,37.5".
                                    return sminx + "," + sminy + "," + smaxx + "," + smaxy;
                    }

                    else
                    return bbox;
            }


           /**
            * The getBbox* readers below take tokens by position in "minx,miny,maxx,maxy". Left is
            * the first token, bottom the second, right the third and top the fourth.
            */
           public double getBboxLeft(String bbox){
                       StringTokenizer st = new StringTokenizer( bbox, "," );

                       return Double.parseDouble(st.nextToken());
           }
           public double getBboxBottom(String bbox){
                       StringTokenizer st = new StringTokenizer( bbox, "," );
                       st.nextToken();
                       return Double.parseDouble(st.nextToken());
           }
           /**
            * Skips two tokens and returns the third, maxx.
            */
           public double getBboxRight(String bbox){
                       StringTokenizer st = new StringTokenizer( bbox, "," );
                       String minx_;
                       minx_=st.nextToken();
                       minx_=st.nextToken();
                       return Double.parseDouble(st.nextToken());
           }
           /**
            * Skips three tokens and returns the fourth, maxy.
            */
           public double getBboxTop(String bbox){
                       StringTokenizer st = new StringTokenizer( bbox, "," );
                       String maxy_;
                       maxy_=st.nextToken();
                       maxy_=st.nextToken();
                       maxy_=st.nextToken();
                       return Double.parseDouble(st.nextToken());
           }
           /**
            * Returns maxx minus minx. For "-120,30,-110,40" that is 10.
            */
           public double getWidthInSRS(String bbox){
                       StringTokenizer st = new StringTokenizer( bbox, "," );
                       String minx_, maxx_;
                       minx_=st.nextToken();
                       st.nextToken();
                       maxx_=st.nextToken();
                       double minx = Double.parseDouble(minx_);
                       double maxx = Double.parseDouble(maxx_);
                       return (maxx-minx);
           }
           /**
            * Returns maxy minus miny, from the second and fourth tokens.
            */
           public double getHeigthInSRS(String bbox){
                       StringTokenizer st = new StringTokenizer( bbox, "," );
                       String maxy_, miny_;
                       st.nextToken();
                       miny_=st.nextToken();
                       st.nextToken();
                       maxy_=st.nextToken();
                       double miny = Double.parseDouble(miny_);
                       double maxy = Double.parseDouble(maxy_);
                       return (maxy-miny);
           }

           /**
            * Returns the Name of every sublayer of the top-level layer whose title equals mapname,
            * read from the cached capability text. A null cache makes the StringReader constructor
            * throw NullPointerException, so getMapNames must have run first.
            */
           public String[] getCapaLayers(String mapname, MapBean mid,WMSClient wc){
                               RequestCreator rc = new RequestCreator();
                               int layercount=0;
                               StringReader sr = new StringReader(capability);
                               WMS_Capabilities wmscapa = new WMS_Capabilities();
                               try{
                                       wmscapa = WMS_Capabilities.unmarshal(sr);
                                       Layer[] layers=wmscapa.getCapability().getLayer().getLayer();
                                       int index=0;

                                       // The loop does not break, so the last matching title wins.
                                       // If no title matches, index stays 0 and the first layer's
                                       // sublayers are returned.
                                       for (int i = 0; i < layers.length; i++){
                                           if (mapname.equals(layers[i].getTitle())){
                                               index=i;
                                           }
                                       }

                                       layercount = wmscapa.getCapability().getLayer().getLayer()[index].getLayerCount();
                                       int nummap = wmscapa.getCapability().getLayer().getLayer().length;
                                       String[] layerlist = new String[layercount];
                                       // Names come from each sublayer's Name, not its Title,
                                       // because these values are what GetMap requests use.
                                       for (int i=0; i < (layercount); i++){
                                           layerlist[i]=wmscapa.getCapability().getLayer().getLayer()[index].getLayer(i).getName();
                                       }

                                       return layerlist;
                               }
                               catch(IndexOutOfBoundsException ex){
                                 ex.printStackTrace();
                                 return null;
                               }
                               catch(ValidationException ex){
                                       ex.printStackTrace();
                                       return null;
                               }
                               catch(MarshalException ex){
                                       ex.printStackTrace();
                                       return null;
                               }
           }
}
