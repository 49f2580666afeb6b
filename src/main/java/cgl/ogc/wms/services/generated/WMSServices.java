package cgl.ogc.wms.services.generated;

/**
 * WMSServices.java This is the Service Endpoint Interface (SEI) class of the
 * Geovideo service. These methods handle the Web map service requests
 */
public interface WMSServices extends java.rmi.Remote {
    /**
     * The server side returns a DataHandler wrapping a JPEG file, or null.
     */
    public Object getMap(String request) throws java.rmi.RemoteException;

    public String getCapability(String request)
        throws java.rmi.RemoteException;
    
    public String getFeatureInfo(String request)
        throws java.rmi.RemoteException;

}
