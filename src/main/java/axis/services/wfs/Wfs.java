/*
 * Remote interface for a wfs endpoint. getRequest, getCapabilities and getFeature take a request
 * string, describeFeatureType takes a type name, and the rest take no input; every method returns
 * a String and may fail with RemoteException.
 */
package axis.services.wfs;

public interface Wfs extends java.rmi.Remote {
    public void main(String[] args) throws java.rmi.RemoteException;

    public String getRequest(String request) throws java.rmi.RemoteException;

    public String getCapabilities(String request) throws java.rmi.RemoteException;

    public String getFeature(String request) throws java.rmi.RemoteException;

    public String transaction() throws java.rmi.RemoteException;

    public String describeFeatureType(String typeName) throws java.rmi.RemoteException;

    public String getFeatureWithLock() throws java.rmi.RemoteException;

    public String lockFeature() throws java.rmi.RemoteException;
}
