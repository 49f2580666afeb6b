/*
 * Servlet entry point that turns each GET request into a map of upper-cased parameter names and
 * hands it to a new WMS object, whose constructor writes the response.
 */
package cgl.ogc.wms.services.requesthandlers.servlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WMSServlet extends HttpServlet{
	
	Vector reqres ;
	private List eventList;
    private Object syncObj1 = new Object();
	
	public void doGet(HttpServletRequest request, 
			HttpServletResponse response) throws ServletException, IOException {
		new WMS(getParamMap(request),response);
	}

	
    public HashMap getParamMap(HttpServletRequest rt)
    {
        HashMap param = new HashMap();
        
        Enumeration enumer = rt.getParameterNames();
        while(enumer.hasMoreElements())
        {
            String name = (String)enumer.nextElement();
            String value = rt.getParameter(name);
            // Upper-casing lets WMS find WIDTH or width alike; getParameter yields only the first
            // value, and names differing only in case overwrite each other in enumeration order.
            param.put(name.toUpperCase(), value);
        }
        
        return param;
    }
 
    
}
