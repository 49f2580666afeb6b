/*
 * Client-side Axis locator that hands out SOAP stubs for the contour plotting service. It keeps
 * two pieces of mutable state, the endpoint address and the port name, and each stub reads both
 * when it is created, so later changes only affect stubs created afterwards. The no-argument
 * getter turns the stored address into a URL and delegates to the URL overload. The generic
 * getPort methods and setEndpointAddress reach the same fields by matching the port name.
 */
package cgl.axis.services.SciPlotting;

public class ContourPlotServiceServiceLocator extends org.apache.axis.client.Service implements cgl.axis.services.SciPlotting.ContourPlotServiceService {

    // Use to get a proxy class for ContourPlotService
    private java.lang.String ContourPlotService_address = "http://localhost:8086/ContourServices/services/ContourPlotService";

    public java.lang.String getContourPlotServiceAddress() {
        return ContourPlotService_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ContourPlotServiceWSDDServiceName = "ContourPlotService";

    public java.lang.String getContourPlotServiceWSDDServiceName() {
        return ContourPlotServiceWSDDServiceName;
    }

    public void setContourPlotServiceWSDDServiceName(java.lang.String name) {
        ContourPlotServiceWSDDServiceName = name;
    }

    public cgl.axis.services.SciPlotting.ContourPlotService getContourPlotService() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ContourPlotService_address);
        }
        catch (java.net.MalformedURLException e) {
            // A malformed stored address is rethrown as a ServiceException wrapping the URL error,
            // so callers deal with one exception type.
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getContourPlotService(endpoint);
    }

    public cgl.axis.services.SciPlotting.ContourPlotService getContourPlotService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // The stub is bound to this locator and named from the WSDD service name; an AxisFault
            // while constructing it yields null rather than an exception, so callers must check
            // the result.
            cgl.axis.services.SciPlotting.ContourPlotServiceSoapBindingStub _stub = new cgl.axis.services.SciPlotting.ContourPlotServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getContourPlotServiceWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setContourPlotServiceEndpointAddress(java.lang.String address) {
        ContourPlotService_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matching means the requested type is ContourPlotService or one of its
            // superinterfaces, for example java.rmi.Remote; any failure while building the stub,
            // including a bad stored address, is wrapped in a ServiceException.
            if (cgl.axis.services.SciPlotting.ContourPlotService.class.isAssignableFrom(serviceEndpointInterface)) {
                cgl.axis.services.SciPlotting.ContourPlotServiceSoapBindingStub _stub = new cgl.axis.services.SciPlotting.ContourPlotServiceSoapBindingStub(new java.net.URL(ContourPlotService_address), this);
                _stub.setPortName(getContourPlotServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the requested interface does not match, and the message names that
        // interface.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the QName's namespace does not matter; the known
        // port goes through the address-based getter and keeps the stored WSDD name.
        if ("ContourPlotService".equals(inputPortName)) {
            return getContourPlotService();
        }
        else  {
            // Any other name still needs a matching interface, and the resulting stub is renamed
            // to the caller's QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://contour_plots", "ContourPlotServiceService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The port set is built lazily on the first call and holds exactly one QName, in the same
        // namespace as the service name.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://contour_plots", "ContourPlotService"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// The port name must match exactly, case included; any other name throws instead of being ignored.
if ("ContourPlotService".equals(portName)) {
            setContourPlotServiceEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is used, so a QName with any namespace but this local name still
        // updates the address.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
