/*
 * Thread subclass holding a WMSServlet and a variant of the servlet's parameter-map builder that
 * also prints each name and value.
 */
package cgl.ogc.wms.services.requesthandlers.servlet;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class myThread extends Thread {
	WMSServlet ws ;
	/**
	 * The void return type makes this an ordinary method, not a constructor, so ws stays null
	 * until it is called.
	 */
	public void myThread(WMSServlet ws) {
		this.ws = ws;
	}
	
	public void init() {
	}
	
	public void run() {
	}
	
    protected HashMap getParamMap(HttpServletRequest rt)
    {
        HashMap param = new HashMap();
        
        Enumeration enumer = rt.getParameterNames();
        System.out.println("--------- params ----------");
        while(enumer.hasMoreElements())
        {
            String name = (String)enumer.nextElement();
            
            System.out.println("--name : "+name);
            String value = rt.getParameter(name);
            System.out.println("--value : "+value);
            param.put(name.toUpperCase(), value);
        }
        
        return param;
    }

}
