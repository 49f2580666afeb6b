/*
 * Deploys a handler by sending a deployment descriptor to an Axis AdminService through
 * AdminClient.
 */
package cgl.axis.services.client;

import org.apache.axis.client.AdminClient;

public class RunCRH {
	public String test(String test){
		return "Hello";
	}
    /**
     * Optional arguments: the AdminService address and the deployment descriptor's path.
     */
    public static void main(String[] args){
   		System.out.println("hello");
   		AdminClient ac = new AdminClient();
   		String[] params = new String[2];
   		// Defaults apply unless exactly two arguments are given; the -l option carries the
   		// AdminService address.
   		params[0] ="-l" + (args.length == 2 ? args[0] : "http://203.0.113.10:8083/aaa/services/AdminService");
   		params[1] = args.length == 2 ? args[1] : "C:\\jbproject\\PiWmsClient\\src\\cgl\\axis\\services\\WSCTX\\wsctx_respond_handler\\deploy.wsdd";
   		try{
   		ac.process(params);
   	}catch(Exception ex){
		ex.printStackTrace();
		System.out.println(ex.toString());
	}
    }

}
