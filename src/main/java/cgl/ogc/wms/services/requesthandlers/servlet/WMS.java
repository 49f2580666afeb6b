/*
 * Handles one WMS map request entirely inside the constructor. It copies known parameters from a
 * map with upper-cased keys, builds a request string with RequestCreator, passes that string to
 * GetMapRequestHandler, and writes the returned image to the servlet response, encoded by ImageIO
 * or else by encodeJpeg. Nothing is written when SERVICE names something other than WMS or the
 * built string is empty.
 */
package cgl.ogc.wms.services.requesthandlers.servlet;

import cgl.ogc.wms.services.requesthandlers.GetMapRequestHandler;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;

import javax.servlet.http.HttpServletResponse;

/**
 * This main class to service WMS requests.
 * 
 */
public class WMS
{
  private HttpServletResponse resp = null;

  private String exceptionFormat = "application/vnd.ogc.se_xml";
  private String format = null;
  /**
   * Defaults used when the map has no WIDTH or HEIGHT; they stay strings and are only logged here.
   */
  private String height = "400";
  private String width = "600";
  private Color bgColor = Color.WHITE;
  private boolean transparent = false;
  private String service;
  private String version;
  private String bbox;
  private String request;
  private String layers;
  
  public WMS(HashMap paramMap,HttpServletResponse resp)
  {
	  if (paramMap.get("WIDTH")!=null)
		  width = (String) paramMap.get("WIDTH");
	  
	  if (paramMap.get("HEIGHT")!=null)
		  height = (String) paramMap.get("HEIGHT");
	  
	  if (paramMap.get("BBOX")!=null)
		  bbox = (String) paramMap.get("BBOX");
	  
	  if (paramMap.get("FORMAT")!=null)
		  format = (String) paramMap.get("FORMAT");
	  
	  if (paramMap.get("REQUEST")!=null)
		  request = (String) paramMap.get("REQUEST");
	  
	  if (paramMap.get("SERVICE")!=null)
		  service = (String) paramMap.get("SERVICE");
	  
	  if (paramMap.get("VERSION")!=null)
		  version = (String) paramMap.get("VERSION");
	  
	  if (paramMap.get("LAYERS")!=null)
		  layers = (String) paramMap.get("LAYERS");
	  
      // use the specified bgcolor
      if( paramMap.get("BGCOLOR") != null) {
        // An unparsable BGCOLOR is swallowed and white stays; Color.decode accepts forms such as
        // 0xFF0000 or #FF0000.
        try {
            bgColor = Color.decode((String) paramMap.get("BGCOLOR"));
        }
        catch(Exception e){
        }
      }
      format =   (String) paramMap.get("FORMAT");
     
      // reset transparency if TRUE
      if (paramMap.get("TRANSPARENT")!=null) {
        String s = (String) paramMap.get("TRANSPARENT");
        // Any value other than TRUE in any case, for example yes, sets transparent to false.
        transparent = "TRUE".equalsIgnoreCase(s);
      }
      if (paramMap.get("SERVICE")!=null) {
          String s = (String) paramMap.get("SERVICE");
          // A missing SERVICE lets the request through; only an explicit non-WMS value stops it
          // before any output.
          if (!"WMS".equalsIgnoreCase(s)) 
        	  return;
      }
      
      System.out.println("--- width "+width);
      System.out.println("--- height "+height);
      System.out.println("--- bbox "+bbox);
      System.out.println("--- format "+format);
      System.out.println("--- request "+request);
      System.out.println("--- service "+service);
      System.out.println("--- version "+version);
      System.out.println("--- layers "+layers);
      
	  RequestCreator rc = new RequestCreator();
	  // This local shadows the request field, so from here on request holds the built string, not
	  // the REQUEST parameter.
	  String request = rc.createGetMapRequest(paramMap);
	  
	  System.out.println("REQUEST : "+request);  
	  
	  java.io.OutputStream os = null;
	  // A null or empty string skips the whole block, so no body is written and no status is set.
	  if (request != null && request.length() > 0 ) {
		  
		  try {
			  os = resp.getOutputStream();
			  GetMapRequestHandler handler = new GetMapRequestHandler(request);
			  // FORMAT image/png gives the writer name png; a value without a slash keeps the
			  // whole string because indexOf returns -1. When ImageIO has no such writer, write
			  // returns false and the image goes to encodeJpeg instead.
			  BufferedImage im = handler.createMap();
			  // the format's subtype names the ImageIO writer; JPEG where there is none
			  if (format == null || !ImageIO.write(im, format.substring(format.indexOf('/') + 1), os))
				  encodeJpeg(os,im);
			  System.out.println("MAP IS DONE !!!!!!!!!!!!!!!!!!!!11");
			  
			  os.close();
			    
		    } catch (IOException ex) {
				System.out.println("IOException ..........");
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
				// Only non-IO failures set status 500; an IOException is just logged.
				resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
	  }
      return;

  }

    /**
     * Static synchronized, so JPEG encodes from all threads take the WMS class lock one at a time;
     * the encoder uses the default parameters it derives from the image.
     */
    public static synchronized void encodeJpeg(OutputStream out,BufferedImage img) 
    throws Exception {
    JPEGEncodeParam encodeParam = null;
    JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out); 
    JPEGEncodeParam jpegParams = encoder.getDefaultJPEGEncodeParam(img);
    encoder.setJPEGEncodeParam(jpegParams);
    encoder.encode(img);  
  }    


  public static void main(String[] args) {
  }

}
