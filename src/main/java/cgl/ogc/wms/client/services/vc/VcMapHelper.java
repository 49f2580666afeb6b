/*
 * Turns a MapBean's bounding box, bin size, date range, time window, minimum magnitude and machine
 * list into one space-separated argument line, and submits it over SOAP to the runner address in
 * StartUp. runVCCode calls createVCCall first, then builds the stub, sets its timeout and calls
 * submit with the workflow definition.
 */
package cgl.ogc.wms.client.services.vc;

import cgl.axis.services.runPI.ShellWSServiceLocator;
import cgl.axis.services.runPI.ShellWSSoapBindingStub;
import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.MapHelper;
import cgl.ogc.wms.client.StartUp;
import cgl.ogc.wms.client.utils.Debug;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * The <code>VcMapHelper</code> class holds some helper functions.
 */
public class VcMapHelper{

	public String prjpath = "";

	public VcMapHelper(String ppath){
		this.prjpath = ppath;
	}

	public String createVCCall( MapBean mb){

		String request = "";

		//variables
		request += mb.getBbox();
		String bbox = mb.getBbox();
		MapHelper mh = new MapHelper();
		// MapHelper parses the four bounds from the bbox string; they are later written in minx,
		// miny, maxx, maxy order.
		double minx = mh.getBboxLeft(bbox);
		double maxx = mh.getBboxRight(bbox);
		double miny = mh.getBboxBottom(bbox);
		double maxy = mh.getBboxTop(bbox);

		String boxwidth = mb.getBinsize();

		String monthfrom = mb.getMonthfrom();
		String dayfrom = mb.getDayfrom();
		String yearfrom = mb.getYearfrom();
		String monthto = mb.getMonthto();
		String dayto = mb.getDayto();
		String yearto = mb.getYearto();

		String twindow = mb.getTwindow();

		String minmag = mb.getMagnitudefrom();

		String machinecode = "";
		String[] machinelist = mb.getMachinelist();

		int i;

		// machine list and build up string

		if(machinelist != null && machinelist.length > 0) {
			// Each name gets a leading space, so {"a","b"} gives " a b" and an empty or null list
			// gives "", which lets it follow minmag directly.
			for (i=0; i<machinelist.length;i++){
				machinecode=machinecode+" "+machinelist[i];
			}
		}
		System.out.println("=====>>>>>>>>>>>> " + machinecode);

		// Dates go year, month, day; a null bean value is written as the text null by string
		// concatenation.
		request = minx + " " + miny + " " + maxx + " " + maxy+
		" " + boxwidth + " " + yearfrom + " " + monthfrom + " " + dayfrom + " " +
		yearto + " " + monthto + " " + dayto + " " + twindow + " " + minmag + machinecode;
		return request;
	}

	/**
	 * Submits the argument line to the address in StartUp.VCRUNNER and returns the reply from
	 * submit. Returns null when the address is bad or the remote call throws.
	 */
	public String runVCCode(MapBean mid){

		Debug.debugMethodBegin();

		String request  = createVCCall(mid);

		String pirunner = StartUp.VCRUNNER;

		ShellWSSoapBindingStub binding=null;

		try {

			binding = (ShellWSSoapBindingStub) new ShellWSServiceLocator().getShellWS(new URL(pirunner));

		}
		catch (ServiceException jre)
		{
			return null;
		}
		catch(MalformedURLException ue)
		{
			return null;
		}

		// Axis stub timeouts are in milliseconds, so 9999999 allows about 2.8 hours for the remote
		// run.
		binding.setTimeout(9999999);
		String value = null;
		Debug.debugSimpleMessage("===================================================");
		Debug.debugSimpleMessage("PARAMETERS TO VC RUNNER  : " + request);

		try{

			// If submit throws, value stays null, and that null is what the caller gets back.
			value = binding.submit(StartUp.VCWORKFLDEF,request);

		}
		catch(RemoteException rmi)
		{
			Debug.debugException(rmi, "RemoteException...");

		}
		Debug.debugSimpleMessage("INITIAL RETURN VALUE (DID YOU START?) : " + value);
		Debug.debugMethodEnd();
		return value;
	}
}
