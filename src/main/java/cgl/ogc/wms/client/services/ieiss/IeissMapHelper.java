/*
 * Runs a remote job, waits for it to finish, then fetches its feature output and draws it onto a
 * map image. runIESS drives the sequence. RunRemoteIESS starts the job, and getProcessStatus polls
 * the shared SingletonObject until the status reads EISS_COMPLETED. getResultFromWFSL then
 * requests the output while the thread holds the static synchObj, and the thread waits on synchObj
 * until NBwfslSubscriber has written gml.xml under StartUp.APPLPATH and called notify. Finally,
 * createIeissMap reads that file through WMSLight and writes the drawn image as a JPEG.
 */
package cgl.ogc.wms.client.services.ieiss;

import cgl.axis.services.WSCTX.wsctx_respond_handler.object.SingletonObject;
import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.StartUp;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.axis.types.URI;

public class IeissMapHelper {
  /**
   * Monitor shared with NBwfslSubscriber. Because it is static, every helper instance waits on the
   * same object, and a single notify releases only one waiter.
   */
  public static Object synchObj = new Object();
  private String prjpath;

  public IeissMapHelper()
  {
    // The application path is copied once here; gml.xml is read from it and the output image is
    // written beneath it.
    prjpath = StartUp.APPLPATH;
  }

  public static void main(String[] args) {

    new IeissMapHelper();

  }

  /**
   * Builds a SOAP stub from StartUp.IEISSADDRESS with a 60-second timeout and calls runIESS on it.
   * A malformed address is swallowed and leaves url null; locator and remote failures are rethrown
   * as the unchecked AssertionFailedError.
   */
  public void RunRemoteIESS() {
    try {
      cgl.axis.services.runIESS.RunIESSSoapBindingStub binding;
      java.net.URL url = null;
      try {

        url = new java.net.URL(StartUp.IEISSADDRESS);

      }
      catch (java.net.MalformedURLException mue) {}

      try {
        binding = (cgl.axis.services.runIESS.RunIESSSoapBindingStub)
            new cgl.axis.services.runIESS.RunIESSServiceLocator().getRunIESS(url);

      }
      catch (javax.xml.rpc.ServiceException jre) {
        if (jre.getLinkedCause() != null) {
          jre.getLinkedCause().printStackTrace();
        }
        // The error reaches the caller, so no status is polled for a job that never started.
        throw new junit.framework.AssertionFailedError(
            "JAX-RPC ServiceException caught: " + jre);
      }
      binding.setTimeout(60000);
      binding.runIESS();
    }
    catch (java.rmi.RemoteException re) {
      throw new junit.framework.AssertionFailedError("RunIESS failed: " + re);
    }

  }

  /**
   * Calls getProcessStatus on the SingletonObject again and again, with no pause, until it returns
   * exactly EISS_COMPLETED, so the value returned is always that string. A malformed address
   * leaves context_uri null.
   */
  public String getProcessStatus(String context_address) {
    // process status
       String result = null;
       URI context_uri = null;
       try {
           context_uri =  new URI(context_address);
       }
       catch (Exception ex){}
       SingletonObject singletonobject = SingletonObject.getSingletonObject();
       do {
          result = singletonobject.getProcessStatus(context_uri);
       } while(!result.equals("EISS_COMPLETED"));
      return result;
 }




  public void runIESS(MapBean mid) {
    RunRemoteIESS();
    System.out.println("I STARTED THE JOB AT EISS - STATUS RESULT =");
    try {
      // Fixed context address that is polled for the job's status.
      String context_address = "context://IESS/demo/process_status";
      getProcessStatus(context_address);

    }
    catch (java.lang.Exception jle) {
      jle.printStackTrace();

    }

    // Blocks until NBwfslSubscriber calls notify on synchObj after the end-of-stream marker, so
    // the map is drawn only once gml.xml is closed. The request is made under the lock, so that
    // wake-up comes only once this waits.
    synchronized (synchObj) {
      System.out.println("I WILL GET THE OUTPUT FROM WFS-L ");
      getResultFromWFSL();
      System.out.println("made request to WFS-L ...........");
      try {
        synchObj.wait();
      }
      catch (InterruptedException e) {}
    }
    System.out.println("DONE...............=");
    createIeissMap(mid);

  }

  /**
   * Draws the features from gml.xml onto the bean's buffered image, using the bean's bbox, height
   * and width. It writes the result as a JPEG to images/dynamic/ieiss_ followed by the timemillis
   * system property; if that property is unset, the name ends in null. Write errors are dropped.
   */
  public void createIeissMap(MapBean mid) {
    WMSLight wmslight = new WMSLight();
    String bbox = mid.getBbox();
    System.out.println("BBOX --------- : "+bbox);
    String filepath = prjpath+"gml.xml";

    System.out.println("RETIRNED GML FILE : "+prjpath+"gml.xml");
    // base map
    String base = "file:///"+prjpath+"images/dynamic/"+mid.getMapName();
    System.out.println("--- Input file path : "+"file:///"+prjpath+"images/dynamic/"+mid.getMapName());
    BufferedImage img = wmslight.createMap(base, bbox, filepath,
                                           mid.getMapheigth(), mid.getMapwidth(), mid.getBuffImg());
    System.out.println("FILE PATH TO WRITE MAP : "+prjpath+"images/dynamic/"+"ieiss_"+System.getProperty("timemillis"));
    File file = new File(prjpath+"images/dynamic/"+"ieiss_"+System.getProperty("timemillis"));
    try {
      ImageIO.write(img, "jpg", file);
    }
    catch (java.io.IOException jie) {}
  }

  /**
   * Asks the WFS service at StartUp.WFSLADDRESS for features, with an empty request string and a
   * 60-second timeout. The feature data reaches this class only through the gml.xml file that
   * NBwfslSubscriber writes.
   */
  public void getResultFromWFSL() {
    axis.services.wfs.WfsSoapBindingStub binding;
    java.net.URL url = null;
    try {

      url = new java.net.URL(StartUp.WFSLADDRESS);

    }
    catch (java.net.MalformedURLException mue) {}

    try {
      binding = (axis.services.wfs.WfsSoapBindingStub)
          new axis.services.wfs.
          WfsServiceLocator().getwfs(url);

    }
    catch (javax.xml.rpc.ServiceException jre) {
      if (jre.getLinkedCause() != null) {
        jre.getLinkedCause().printStackTrace();
      }
      throw new junit.framework.AssertionFailedError(
          "JAX-RPC ServiceException caught: " + jre);
    }

    binding.setTimeout(60000);
    String value = null;
    try {
      value = binding.getFeature(new String());

    }
    catch (java.rmi.RemoteException re) {
      // no output comes, so the caller must not wait for it
      throw new junit.framework.AssertionFailedError("WFS-L request failed: " + re);
    }

  }
}
