package cgl.ogc.wms.client.wmsservices;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * wmsservices.WMSServices is a delegated interface layer of web services that
 * return information about the capabilities of an OGC Web Mapping Service
 * and return a map to the user via a method call to the GetMap method.
 */
public interface WMSServices extends Remote {
    /**
     * This is declared as a remote operation like the others, so it runs through the stub and can
     * fail with RemoteException.
     */
    public void main(String[] args) throws RemoteException;

    /**
     * Invokes getMap() in the local wmsservices implementation object.
     * @param parm0 A String parameter holding an XML formatted name of a
     * GetMap WMS request holding XML-encoded parameters for generating a map.
     * @return The WMS GetMap request response served by the delegate
     * wmsservices implementation object.
     */
    public Object getMap(String parm0) throws RemoteException;

    /**
     * Invokes getCapabalities() in the local ogc wms web service object.
     * @param parm0 a String parameter holding the XML name of this request and its
     * parameters formatted according to the WMS-specified method name for obtaining
     * a server's capabillities.
     * @return A String with an XML-based response to the WMS specified method
     * name for a GetCapabilities request.
     */
    public String getCapability(String parm0) throws RemoteException;
    /**
     * Invokes getFeatureInfo() in the local ogc wms web service object.
     * @param parm0 a String parameter holding the XML name of this request and its
     * parameters formatted according to the WMS-specified method name for obtaining
     * feature information.
     * @return A String with an XML-based response to the WMS specified method
     * name for a GetFeatureInfo request.
     */
    public String getFeatureInfo(String parm0) throws RemoteException;
}
