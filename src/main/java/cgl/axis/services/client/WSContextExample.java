package cgl.axis.services.client;

import cgl.axis.services.WSCTX.wsctx_schema.ContextIdentifierType;
import cgl.axis.services.WSCTX.wsctx_schema.ContextType;
import cgl.axis.services.WSCTX.wsctx_schema.GetContents;
import cgl.axis.services.WSCTX.wsctx_schema.SetContents;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortType;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortTypeServiceLocator;
import cgl.axis.services.WSCTX.wsrm_schema.ServiceRefType;

import java.util.Properties;

import org.apache.axis.types.URI;

public class WSContextExample {			
         
    /**
     * Holds the loaded configuration; if the file is missing it has no entries, so the endpoint
     * and service name read from it are null.
     */
    public static Properties bootstrap = null;           
    public static ContextManagerPortType context_manager=null;        
        
    public static void main(String[] args)
    {
        System.out.println("\n*********** Running WSContextExample ***********");
        bootstrap = BootStrap.load("wsctx_bootstrap.prop");
        try
        {
            ContextManagerPortTypeServiceLocator locator = new ContextManagerPortTypeServiceLocator();
            locator.setContextManagerPortTypeEndpointAddress(bootstrap.getProperty("wsctxWSDL"));
            context_manager = locator.getContextManagerPortType();
            SetContents setcontents = new SetContents();
			GetContents getcontents = new GetContents();                        
            ContextType contexttype = new ContextType();
            
            // add context service entry 
            ServiceRefType context_service_serviceref_type=new ServiceRefType();
            // Names the respond service in the context; the same ContextType is reused for the get
            // request, so that request carries it too.
            context_service_serviceref_type.setName(bootstrap.getProperty("wsctxRespondWSDL"));
            contexttype.setContextService(context_service_serviceref_type);
            
            // add context data entry          
            String data[]={"Executing"};  
                                                      
            // The message element array holds the context data; it also stays on the reused
            // ContextType, so the get request carries Executing as well.
            contexttype.setMessageElement(data);

            // add context identifier uri 
            
			String context_uri = "context://GIS/PI";
                                    
            ContextIdentifierType identifiertype = new ContextIdentifierType();			
            identifiertype.setValue(new URI(context_uri));    
            contexttype.setContextIdentifier(identifiertype);
                        
            setcontents.setContext(contexttype); 
            context_manager.setContents(setcontents);
                        
            System.out.println("Step 1 : context_uri = " + context_uri +  " & "+" context_data = " + data[0] + " is set into Context Service. ");
            
            // Request back the context uri's associated  message from the Context Manager that we previously set into the Context Manager //
                       
            identifiertype = new ContextIdentifierType();
            identifiertype.setValue(new URI(context_uri));
            contexttype.setContextIdentifier(identifiertype);
            getcontents.setContext(contexttype);
            context_manager.getContents(getcontents);                   
                   
            System.out.println("Step 2 : context associated with context_uri = " + context_uri + " is requested from Context Service for " + bootstrap.getProperty("wsctxRespondWSDL"));            
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
   }
}
