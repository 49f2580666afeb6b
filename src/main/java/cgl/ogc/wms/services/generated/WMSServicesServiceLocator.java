/*
 * Builds client-side SOAP stubs for the WMSServices port on top of the Axis client Service. Two
 * mutable fields, the endpoint address and the port name, are read each time a stub is created, so
 * setEndpointAddress or setWMSServicesWSDDServiceName must be called before asking for a stub they
 * should affect. getWMSServices() parses the stored address and delegates to the URL overload,
 * while the getPort variants route by interface or port name to the same stub construction.
 */
package cgl.ogc.wms.services.generated;

public class WMSServicesServiceLocator extends org.apache.axis.client.Service implements cgl.ogc.wms.services.generated.WMSServicesService {

    public WMSServicesServiceLocator() {
    }

    // Use to get a proxy class for WMSServices
    private java.lang.String WMSServices_address = "http://localhost:8080/wmsstream/services/WMSServices";

    public java.lang.String getWMSServicesAddress() {
        return WMSServices_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String WMSServicesWSDDServiceName = "WMSServices";

    public java.lang.String getWMSServicesWSDDServiceName() {
        return WMSServicesWSDDServiceName;
    }

    public void setWMSServicesWSDDServiceName(java.lang.String name) {
        WMSServicesWSDDServiceName = name;
    }

    public cgl.ogc.wms.services.generated.WMSServices getWMSServices() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // An address set through setEndpointAddress is only checked here; a malformed one
            // surfaces as a ServiceException.
            endpoint = new java.net.URL(WMSServices_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getWMSServices(endpoint);
    }

    public cgl.ogc.wms.services.generated.WMSServices getWMSServices(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // If building the stub raises an AxisFault, null is returned instead of an exception,
            // so callers must check the result.
            cgl.ogc.wms.services.generated.WMSServicesSoapBindingStub _stub = new cgl.ogc.wms.services.generated.WMSServicesSoapBindingStub(portAddress, this);
            // The port name is read now, so renaming it later does not change stubs already
            // returned.
            _stub.setPortName(getWMSServicesWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setWMSServicesEndpointAddress(java.lang.String address) {
        WMSServices_address = address;
    }


    // Use to get a proxy class for WMSServices
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts WMSServices or any of its superinterfaces such as java.rmi.Remote; a null
            // argument throws here and is wrapped by the catch below.
            if (cgl.ogc.wms.services.generated.WMSServices.class.isAssignableFrom(serviceEndpointInterface)) {
                cgl.ogc.wms.services.generated.WMSServicesSoapBindingStub _stub = new cgl.ogc.wms.services.generated.WMSServicesSoapBindingStub(new java.net.URL(WMSServices_address), this);
                _stub.setPortName(getWMSServicesWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Wraps any failure, including a malformed stored address, so callers see only
            // ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    // Use to get a proxy class for WMSServices
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            // With no port name, the choice falls back to the requested interface alone.
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName with any namespace and local part
        // WMSServices takes this branch.
        if ("WMSServices".equals(inputPortName)) {
            return getWMSServices();
        }
        else  {
            // Any other port name still yields a WMSServices stub, relabelled with the requested
            // QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://services.wms.ogc.cgl", "WMSServicesService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built lazily on the first call and then reused; it holds a single QName in the same
        // namespace as getServiceName.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://services.wms.ogc.cgl", "WMSServices"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only the exact string WMSServices is accepted; the new address affects stubs created afterwards.
if ("WMSServices".equals(portName)) {
            setWMSServicesEndpointAddress(address);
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
        // The namespace of the QName is dropped, so matching depends only on its local part.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
