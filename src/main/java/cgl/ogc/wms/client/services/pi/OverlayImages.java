/*
 * Blends one image over another at half opacity and saves the result as JPEG. layerImages reads
 * both images from URLs, draws the second centered on the first, and writes the first, now
 * changed, to the output path.
 */
package cgl.ogc.wms.client.services.pi;

import cgl.ogc.wms.client.utils.Debug;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;

public class OverlayImages{

    public OverlayImages(){
    }
 
    /**
     * LayerImages, Overlays one image, second on the first one
     * and draws the last image to disk
     */
    public void layerImages(String map1, String map2, String outputmap)
    {
        Debug.debugMethodBegin();
        URL url=null;
	 URL url2=null;

        try{
           url = new URL(map1);
           url2 = new URL(map2);
           Debug.debugSimpleMessage("First image url : " + url.toString());
           Debug.debugSimpleMessage("Second image url : " + url2.toString());
        }
        catch(MalformedURLException ex){
           Debug.debugException(ex, "MalformedURLs");
         }

         BufferedImage im = null;
         BufferedImage im2 = null;
         try{
            im=ImageIO.read(url);
            im2=ImageIO.read(url2);
         }
         catch(IOException ex1){
            Debug.debugException(ex1, "IOEXCEPTION");
         }

         Graphics2D g = im.createGraphics();

         // SRC_OVER with alpha 0.5 mixes each overlay pixel half and half with the base pixel
         // under it. Centering uses integer division: a 400x400 base and a 200x100 overlay give
         // offset (100, 150). An overlay larger than the base gets negative offsets and is
         // cropped.
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
         g.drawImage(im2, (im.getWidth() - im2.getWidth())/2, (im.getHeight() -
         im2.getHeight())/2, null);
         g.dispose();

         try{
            ImageIO.write(im,"jpeg",new File(outputmap));
         }
         catch(IOException ex2){
            Debug.debugException(ex2, "IOEXCEPTION");
         }
        Debug.debugMethodEnd();
   }

   public static void main(String[] args) throws IOException
   {
      OverlayImages oi = new OverlayImages();

      String map1 = "file:///C:/jbproject/PiWmsClient/PiWmsClient/newimage1.jpeg";
      String map2 = "file:///C:/jbproject/PiWmsClient/PiWmsClient/images/dynamic/mymap_1119245540234";

      String outputmap = "sample_output.jpeg";

      // The arguments are swapped relative to the variable names, so the map2 image is the base
      // and the map1 image is blended over it.
      oi.layerImages(map2, map1, outputmap);

  }
}
