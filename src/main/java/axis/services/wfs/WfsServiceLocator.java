/*
 * Builds client stubs for the single wfs port. getwfs() parses the fixed address and passes the
 * URL to getwfs(URL), which creates a WfsSoapBindingStub tied to this service and sets its port
 * name from the WSDD service name. Calling setwfsWSDDServiceName before getting a stub changes
 * that stub's port name, but not the name of stubs created earlier. The generic getPort methods
 * use the same construction, and getPorts lazily builds and reuses a set holding the one port
 * name.
 */
package axis.services.wfs;

public class WfsServiceLocator extends org.apache.axis.client.Service implements axis.services.wfs.WfsService {

    // Use to get a proxy class for wfs

    private final java.lang.String wfs_address = "http://wfs-server.example:6060/axis/services/wfs";

    /**
     * The address is final and no setter is declared here, so the no-argument getwfs and
     * getPort(Class) always connect to this URL.
     */
    public java.lang.String getwfsAddress() {
        return wfs_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String wfsWSDDServiceName = "wfs";

    public java.lang.String getwfsWSDDServiceName() {
        return wfsWSDDServiceName;
    }

    public void setwfsWSDDServiceName(java.lang.String name) {
        wfsWSDDServiceName = name;
    }

    public axis.services.wfs.Wfs getwfs() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(wfs_address);
        }
        catch (java.net.MalformedURLException e) {
            // A malformed address is reported as a ServiceException rather than a null result.
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getwfs(endpoint);
    }

    public axis.services.wfs.Wfs getwfs(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            axis.services.wfs.WfsSoapBindingStub _stub =
                    new axis.services.wfs.WfsSoapBindingStub(portAddress, this);
            _stub.setPortName(getwfsWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // A fault while building the stub gives null rather than an exception, so callers of
            // either getwfs overload must check for null.
            return null;
        }
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // isAssignableFrom is true for Wfs and for any type Wfs extends, so passing
            // java.rmi.Remote.class also returns a wfs stub. A null class makes this call throw,
            // and the catch below turns that into a ServiceException.
            if (axis.services.wfs.Wfs.class.isAssignableFrom(serviceEndpointInterface)) {
                axis.services.wfs.WfsSoapBindingStub _stub =
                        new axis.services.wfs.WfsSoapBindingStub(new java.net.URL(wfs_address), this);
                _stub.setPortName(getwfsWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Unlike getwfs(URL), this method reports every failure, including stub construction
            // faults, as a ServiceException rather than returning null.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName with local part "wfs" in any namespace takes
        // the getwfs path and keeps the WSDD port name.
        if ("wfs".equals(inputPortName)) {
            return getwfs();
        }
        else {
            // For any other name, the stub comes from the class-based lookup and is then given the
            // caller's QName as its port name.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // The service QName uses the endpoint URL as its namespace, while the port name in
        // getPorts has no namespace.
        return new javax.xml.namespace.QName("http://wfs-server.example:6060/axis/services/wfs", "wfsService");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built on the first call and reused afterward, so each call returns an iterator
     * over the same single QName, "wfs".
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("wfs"));
        }
        return ports.iterator();
    }
}
