/*
 * Sends WMS requests to one SOAP endpoint through a generated service locator and binding stub.
 * setService_address must be called first, because every request method builds its URL from that
 * field. GetCapability and GetFeatureInfo catch all failures, print them and return null. getMap
 * lets errors propagate and returns the map image taken from the response attachments.
 */
package cgl.ogc.wms.client;

import cgl.ogc.wms.client.wmsservices.WMSServices;
import cgl.ogc.wms.client.wmsservices.WMSServicesServiceLocator;
import cgl.ogc.wms.client.wmsservices.WMSServicesSoapBindingStub;
import cgl.ogc.wms.client.utils.Debug;

import java.io.BufferedInputStream;
import java.net.URL;

import javax.activation.DataHandler;
import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;

import org.apache.axis.attachments.AttachmentPart;

/**
 * A simple wms client for accessing axis services.
 *
 */

public class WMSClient {
    /**
     * Nothing in the methods here reads or writes this static flag.
     */
    public static boolean isnull;
   private String service_address;

   public WMSClient() {
   }
   
   public String getService_address(){
       return this.service_address;
   }

   public void setService_address(String service_address){
       this.service_address = service_address;
   }

   public String GetCapability(String request){
       Debug.debugMethodBegin();
       Debug.debugSimpleMessage("service_address : " + service_address);
	   // Stays null unless the service call succeeds; on failure the catch returns null directly.
	   String value=null;

	   System.out.println("====================================================");
	   Debug.debugSimpleMessage("Get Capability Request : "+request);
	   try{
		   WMSServicesSoapBindingStub binding; 
		   binding = (WMSServicesSoapBindingStub) new WMSServicesServiceLocator().getWMSServices(new URL(service_address));
		   // The request argument is only logged; the service receives a single space as its
		   // parameter.
		   value=binding.getCapability(" ");
		   // Runs only on success, so a failed call leaves the debug method-begin marker without a
		   // matching end.
		   Debug.debugMethodEnd();
            return value;
	   }catch(Exception ex){
		    ex.printStackTrace();
            return null;
	  	}
	}

	public String GetFeatureInfo(String request){
            Debug.debugMethodBegin();
            Debug.debugSimpleMessage("-----   GetFeatureInfo call..............");
	    String value=null;
            
	    System.out.println("=========================  GETFEATUREINFO  ============================");
	    System.out.println("request \n"+request);
	    try{
		     WMSServices binding; 
		     // Here the binding is used through the service interface, with no cast to the stub
		     // class.
		     binding = new WMSServicesServiceLocator().getWMSServices(new URL(service_address));
		     value=binding.getFeatureInfo(request);
                     Debug.debugMethodEnd();
	      return value;
	    }catch(Exception ex){
            ex.printStackTrace();
            return null;
	    }
	 }

	public byte[] getMap(String request) throws Exception {
		System.out.println("=========================  GETMAP  ============================");
		System.out.println("request \n"+request);
		WMSServicesSoapBindingStub binding = null;
		try {
		  binding = (WMSServicesSoapBindingStub)new WMSServicesServiceLocator().getWMSServices(new URL(service_address));
		} catch (ServiceException jre) {
		  // JAX-RPC may wrap the real cause; it is printed when present before the exception is
		  // rethrown as an assertion failure.
		  if(jre.getLinkedCause()!=null)
		  jre.getLinkedCause().printStackTrace();
		  throw new AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
		}
		binding.setTimeout(0);
		Object value=null;

		// The returned object is not used; the image arrives as attachments on the same binding
		// after this call.
		value=binding.getMap(request);

		Object[] attachments = null;
	    byte[] bs = null;

		// The map image is returned as a SOAP attachment
		attachments = binding.getAttachments();
		// bs is overwritten on each pass, so only the last attachment's bytes are returned, and bs
		// stays null if there are none.
		for (int i = 0; i < attachments.length; i++) {
		  AttachmentPart att = (AttachmentPart)attachments[i];
		  DataHandler dh = att.getActivationDataHandler();

		  BufferedInputStream bis = new BufferedInputStream(dh.getInputStream());
		  // Reads the whole attachment stream into memory in one array.
		  bs = bis.readAllBytes();
		  bis.close();
		}
		
		return bs;
	}
}
