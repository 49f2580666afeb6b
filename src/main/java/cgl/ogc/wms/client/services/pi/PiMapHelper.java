/*
 * Submits a remote job for a map request and turns its output into an overlay image. plotPiOutput
 * calls runPICode, which reads the service URL and workflow definition from wmsclient.properties
 * under prjpath and submits the request's parameters as one string. It then redeploys a service
 * through the Axis AdminClient, starts an AxisMessageInjector and blocks on synchObj. After
 * waking, it downloads the returned link to a text file and hands it to NewPlot with a grid sized
 * from the bounding box and bin size.
 */
package cgl.ogc.wms.client.services.pi;

import cgl.axis.services.client.AxisMessageInjector;
import cgl.axis.services.client.BootStrap;
import cgl.axis.services.runPI.ShellWSServiceLocator;
import cgl.axis.services.runPI.ShellWSSoapBindingStub;
import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.MapHelper;
import cgl.ogc.wms.client.utils.Debug;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.AdminClient;

public class PiMapHelper
{

	/**
	 * Monitor that plotPiOutput waits on; only a notify on this same object ends that wait, and it
	 * is reachable through the public field and getSynchObj.
	 */
	public Object synchObj;
	/**
	 * Project directory prefix; every path is built by plain concatenation, such as prjpath +
	 * "wmsclient.properties", so it must end with a separator.
	 */
	public String prjpath ="";

	public MapBean mb ;

	public PiMapHelper(MapBean mbi, String ppath)
	{
		prjpath = ppath;
		synchObj = new Object();
		mb = mbi;
	}

	public String getPrjpath()
	{
	 	return (prjpath);
	}

	public Object getSynchObj()
	{
		return synchObj;
	}


	/**
	 * Prints a substring of a sample URL that starts 8 characters after the start of "deltaP-" and
	 * ends before the last 4 characters, so ".xyz" is dropped.
	 */
	public static void main(String[] args)
	{
		String url = "http://pi-host.example:4522/deltaP-14d8c47d-16ae-4d21-8b89-780f4d932c66.xyz";

		String tmp = url.substring(url.indexOf("deltaP-") + 8, url.length() - 4);
		System.out.println(tmp);
	}
	public void plotPiOutput(MapBean mid)
	{
		Debug.debugMethodBegin();
		// value is null if the submit failed, and it is passed on unchanged to the injector.
		String value = runPICode(mid);

		boolean redeployed = redeployService();

		//if redeployed is true it means it was success otherwise unsuccessfull

		//now call get and wait until running dependend service is finished
		AxisMessageInjector ami = new AxisMessageInjector(this, value);

		String link = null;

		// wait() releases the monitor and returns once a thread calls notify or notifyAll on
		// synchObj; if interrupted, link stays null, the download is skipped and drawing is still
		// attempted.
		synchronized(synchObj)
		{
			// started under the lock, so its wake-up comes only once this waits
			ami.start();
			try
			{
				synchObj.wait();
				link = ami.getResult();
				Debug.debugSimpleMessage("PIOUTPUT FROM  ::::: " + link);
			}
			catch (InterruptedException e)
			{
				Debug.debugException(e,  " EXception on synchronized object. ");
				Debug.debugMethodEnd();
			}
		}

		ColorPoints cp = new ColorPoints();
		PlotPoints pp = new PlotPoints();
		OverlayImages oi = new OverlayImages();
		Seismic s = new Seismic();

        String base         = "file:///"  + prjpath + "images/dynamic/" +
						 mid.getMapName();
        String plot         = prjpath + "newimage1.jpeg";
		String plot_        = "file:///" + prjpath + "newimage1.jpeg";

		// outputmap and dataoutfile are both keyed by the request's getTimeMillis value.
		String outputmap    = prjpath
							 + "images/dynamic/"
							 +
					"PIout_" + mid.getTimeMillis();


		String dataoutfile = prjpath + "seismicdata" + mid.getTimeMillis() + ".txt";
		Debug.debugSimpleMessage("PIOUTPUT TO  ::::: " + dataoutfile);
		Debug.debugSimpleMessage(" ###    PATH TO Base map: " + base);
		Debug.debugSimpleMessage(" ###    PATH TO plot map: " + plot );
		Debug.debugSimpleMessage(" ###    PATH TO plot_: " + plot_ );
		Debug.debugSimpleMessage(" ###    PATH TO outputmap: " + outputmap );

		if(link != null)
		{
			s.writeToFileFromLink(link, dataoutfile);
		}
        String bbox = mid.getBbox();
        // bbox is read as left,bottom,right,top; a missing or non-numeric token throws and ends
        // the method.
        StringTokenizer st = new StringTokenizer(bbox, ",");
        //LEFT, BOTTOM, RIGHT, TOP
        double xmin = Double.parseDouble(st.nextToken());
        double ymin = Double.parseDouble(st.nextToken());
        double xmax = Double.parseDouble(st.nextToken());
        double ymax = Double.parseDouble(st.nextToken());

        // Both edges count: bbox -120,30,-115,35 with bin size 0.5 gives 5/0.5+1 = 11 columns and
        // 11 rows; a fractional quotient is truncated before the +1.
        int colnum = (int)((xmax-xmin)/Double.parseDouble(mid.getBinsize())) + 1;
        int rownum = (int)((ymax-ymin)/Double.parseDouble(mid.getBinsize())) + 1;

        FileReadArrayEx frax = new FileReadArrayEx(dataoutfile, rownum, colnum);
        NewPlot np = new NewPlot();
        np.drawImage_(mid.getBinsize(), base, frax, mid.getBbox(), mid.getMapheigth(), mid.getMapwidth(), outputmap);
		ami.setResult("dummy");
		Debug.debugMethodEnd();
	}

	/**
	 * Re-reads wmsclient.properties on each call, as do getPiOutUrl and getWFDef for their keys;
	 * an unreadable file or absent key yields null.
	 */
	public String getPiRunner()
	{

		Properties configr = new Properties();
		String piRunner = null;
		try
		{
			configr.load(new FileInputStream(prjpath + "wmsclient.properties"));
			piRunner = configr.getProperty("PIRUNNER");
		}
		catch(IOException ex)
		{
			piRunner = null;
		}
		return piRunner;
	}


	public String getPiOutUrl()
	{

		Properties configr = new Properties();
		String piOutUrl = null;
		try
		{
			configr.load(new FileInputStream(prjpath + "wmsclient.properties"));
			piOutUrl = configr.getProperty("PIOUTURL");
		}
		catch(IOException ex)
		{
			piOutUrl = null;
		}
		return piOutUrl;
	}

	public String getWFDef()
	{

		Properties configr = new Properties();
		String wfDef = null;
		try
		{
			configr.load(new FileInputStream(prjpath + "wmsclient.properties"));
			wfDef = configr.getProperty("WORKFLDEF");
		}
		catch(IOException ex)
		{
			wfDef = null;
		}
		return wfDef;
	}

	public String runPICode(MapBean mid)
	{
		Debug.debugMethodBegin();
		String pirunner = getPiRunner();

		ShellWSSoapBindingStub binding = null;
		try
		{
			// Both lookup exceptions are swallowed, which leaves binding null.
			binding = (ShellWSSoapBindingStub)	(new ShellWSServiceLocator())
				.getShellWS(new URL(pirunner));
		}
		catch(MalformedURLException url)
		{
		}
		catch (ServiceException jre)
		{
		}

		// Axis stub timeouts are in milliseconds, so the submit may take about 2.8 hours.
		binding.setTimeout(9999999);

		String value = null;

		String bbox = mid.getBbox();
		MapHelper mh = new MapHelper();

		double minx = mh.getBboxLeft(bbox);
		double maxx = mh.getBboxRight(bbox);
		double miny = mh.getBboxBottom(bbox);
		double maxy  = mh.getBboxTop(bbox);

		// Coordinates go out as minx maxx miny maxy, unlike the left,bottom,right,top order of the
		// bbox string. They are followed by the bin size, the from, est and to dates as year month
		// day, the timestamps and magnitudefrom.
		String parameters = minx + " " + maxx  + " " + miny + " " + maxy + " " +  mid.getBinsize() +
						" " +  mid.getYearfrom() +
						" " +  mid.getMonthfrom() +
						" " +  mid.getDayfrom() +
						" " +  mid.getYearest() +
						" " +  mid.getMonthest() +
						" " +  mid.getDayest() +
						" " +  mid.getYearto() +
						" " +  mid.getMonthto() +
						" " +  mid.getDayto() +
						" " +  mid.getTimestemps() +
						" " +  mid.getMagnitudefrom()
						;

		Debug.debugSimpleMessage("===================================================");
		Debug.debugSimpleMessage("PARAMETERS TO PI RUNNER  : " + parameters);

		try
		{
				// A RemoteException is logged and leaves value null.
				value = binding.submit(getWFDef(), parameters);
		}
		catch (RemoteException ex)
		{
			Debug.debugException(ex, "RemoteException...");
		}

		Debug.debugSimpleMessage("INITIAL RETURN VALUE (DID YOU START?) : " + value);

		Debug.debugMethodEnd();
		return value;
	}


	public boolean redeployService()
	{
		Debug.debugMethodBegin();
		boolean deploy = true;
		Properties bootstrap = BootStrap.load(prjpath + "wmsclient.properties");

		//new admin message
		AdminClient ac = new AdminClient();
		String params[] = new String[2];
		// The admin URL is the wsctxRespondWSDL property with WS_ContextResponseHandler replaced
		// by AdminService; any exception from process returns false.
		params[0] = "-l" + bootstrap.getProperty("wsctxRespondWSDL").replaceAll("WS_ContextResponseHandler", "AdminService");
		params[1] = prjpath + "deploy.wsdd";

		Debug.debugSimpleMessage("------------------- DEPLOYMENT NEW SERVICE --------------"
						 + "\n" + "params[0] : " + params[0] + "\n"
						 + "params[1] : " + params[1]);
		try
		{
				ac.process(params);
		}
		catch (Exception ex)
		{
			deploy = false;
			Debug.debugException(ex, "DeploymentException...");
		}
		Debug.debugSimpleMessage("DEPLOY------------------------ " + deploy);
		Debug.debugMethodEnd();
		return deploy;
	}
}
