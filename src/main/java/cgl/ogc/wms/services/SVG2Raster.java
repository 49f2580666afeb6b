/*
 * Converts an SVG drawing to a JPEG image with the Batik transcoder at quality 0.8.
 */
package cgl.ogc.wms.services;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.transcoder.image.JPEGTranscoder;

public class SVG2Raster {

  public SVG2Raster() {
  }
    
    /**
     * Transcodes the fixed map.svg path to map.jpeg and returns the output path; any exception is
     * printed and null returned.
     */
    public String SVG2Jpeg(String svgpath){
        
        try{            
        ImageTranscoder t = new JPEGTranscoder();

        // The parser class named here must be on the classpath; Batik sets SAX features that
        // Xerces knows and Crimson rejects.
        t.addTranscodingHint(JPEGTranscoder.KEY_XML_PARSER_CLASSNAME,
                     "org.apache.xerces.parsers.SAXParser");
        t.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, new Float(.8));
        
        TranscoderInput  input  = new TranscoderInput(new FileInputStream("C:\\jbproject\\deegreewmstest\\map.svg"));
        OutputStream     ostream = new FileOutputStream("C:\\jbproject\\deegreewmstest\\map.jpeg");
        TranscoderOutput output = new TranscoderOutput(ostream);
        
        t.transcode(input, output);
        // The stream is flushed and closed after transcoding so the whole JPEG reaches the file
        // before its path is returned.
        ostream.flush();
        ostream.close();
        
        return "C:\\jbproject\\deegreewmstest\\map.jpeg";
        
        }
        catch(Exception e){
          e.printStackTrace();
          return null;
        }
    }
    
    public static void main(String arg[]){
        SVG2Raster svgrst = new SVG2Raster();
        svgrst.SVG2Jpeg("map.svg");
    }

}
