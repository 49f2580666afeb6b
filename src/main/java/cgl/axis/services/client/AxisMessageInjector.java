package cgl.axis.services.client;

import cgl.axis.services.WSCTX.wsctx_schema.ContextIdentifierType;
import cgl.axis.services.WSCTX.wsctx_schema.ContextType;
import cgl.axis.services.WSCTX.wsctx_schema.GetContents;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortType;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortTypeServiceLocator;
import cgl.axis.services.WSCTX.wsrm_schema.ServiceRefType;
import cgl.ogc.wms.client.StartUp;
import cgl.ogc.wms.client.services.pi.PiMapHelper;
import cgl.ogc.wms.client.utils.Debug;

import org.apache.axis.types.URI;

public class AxisMessageInjector extends Thread {
	    
    /**
     * Static and shared by all instances; every sendSOAPMessage call replaces it with a newly
     * located port.
     */
    public static ContextManagerPortType context_manager = null;
    public static Object synchObj=null;
    public String result="starting value";
    PiMapHelper mh;
    String scriptIuuid;
    public AxisMessageInjector(){}
    /**
     * Adds the new thread to StartUp.amilist; the no-argument constructor skips this and leaves
     * the helper and script id null.
     */
    public AxisMessageInjector(PiMapHelper mh,String value) {
	   this.mh=mh;
       synchObj=new Object();
        scriptIuuid=value;
        StartUp.amilist.add(this); 
    }
    public String getUUID(){
        return scriptIuuid;
    }
    public void setResult(String rslt){
        result=rslt;
    }
    public String getResult(){
    return result;
    }  
    /**
     * The value returned by getContents is dropped. Any failure, such as a script id that makes
     * the URI invalid, is only logged, and the thread keeps polling. debugMethodEnd runs on both
     * paths so the debug begin and end calls stay paired.
     */
    public void sendSOAPMessage()  {
        Debug.debugMethodBegin();		
        Debug.debugSimpleMessage("*********** Running WSContextEx ***********");
        try {
            ContextManagerPortTypeServiceLocator locator = new ContextManagerPortTypeServiceLocator();
            locator.setContextManagerPortTypeEndpointAddress(StartUp.wsctxWSDL);
            context_manager = locator.getContextManagerPortType();
            GetContents getcontents = new GetContents();
            ContextType contexttype = new ContextType();
            ServiceRefType context_service_serviceref_type =new ServiceRefType();
            context_service_serviceref_type.setName(StartUp.wsctxRespondWSDL);
            contexttype.setContextService(context_service_serviceref_type);
            String context_uri = "context://GIS/PI/"+scriptIuuid;
			Debug.debugSimpleMessage( "#####   context_uri  :  "+context_uri);            	           
            ContextIdentifierType identifiertype = new ContextIdentifierType();
            identifiertype.setValue(new URI(context_uri));
            contexttype.setContextIdentifier(identifiertype);             
            getcontents.setContext(contexttype);
            context_manager.getContents(getcontents);  
            Debug.debugMethodEnd();
        } catch(Exception e) {
			Debug.debugException(e,"Exception...");
            Debug.debugMethodEnd();
        }
    }
	public void run(){
    		Debug.debugMethodBegin();
            Debug.debugSimpleMessage("Thread started to check the status of the PI runner.");
            while(true)
            {
                sendSOAPMessage();
                Debug.debugSimpleMessage("STATUS OF PI RUNNER : "+result);
                // Null or the starting value keeps the loop going; a stored value such as an http
                // address ends it.
                if(result!=null && result.startsWith("http")){
                Debug.debugMethodEnd();
                // notify must hold the helper's monitor or it throws IllegalMonitorStateException;
                // it wakes one waiting thread.
                synchronized(mh.getSynchObj()){
                mh.getSynchObj().notify();
                }
                break;
                }
                try{
                // An interrupt does not stop polling; it is logged and the loop sends the next
                // request.
                sleep(5000);
                }catch(InterruptedException ex){
                Debug.debugException(ex,"InterruptedException ...");
               }
            }
       }
    
}
