package cgl.axis.services.uddi.uddi_extended.stubs;

public class UDDI_ExtendedServiceLocator extends org.apache.axis.client.Service implements cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedService {


    /**
     * Default endpoint; either setter for the endpoint address replaces it, and only proxies built
     * afterwards use the new value.
     */
    private java.lang.String UDDI_Extended_address = "http://localhost:8080/uddi_ext/services/UDDI_Extended";

    /**
     * Gets the uDDI_ExtendedAddress attribute of the UDDI_ExtendedServiceLocator object
     *
     * @return The uDDI_ExtendedAddress value
     */
    public java.lang.String getUDDI_ExtendedAddress() {
        return this.UDDI_Extended_address;
    }


    // The WSDD service name defaults to the port name.
    private java.lang.String UDDI_ExtendedWSDDServiceName = "UDDI_Extended";

    /**
     * Gets the uDDI_ExtendedWSDDServiceName attribute of the UDDI_ExtendedServiceLocator object
     *
     * @return The uDDI_ExtendedWSDDServiceName value
     */
    public java.lang.String getUDDI_ExtendedWSDDServiceName() {
        return UDDI_ExtendedWSDDServiceName;
    }


    /**
     * Sets the uDDI_ExtendedWSDDServiceName attribute of the UDDI_ExtendedServiceLocator object
     *
     * @param name The new uDDI_ExtendedWSDDServiceName value
     */
    public void setUDDI_ExtendedWSDDServiceName(java.lang.String name) {
        UDDI_ExtendedWSDDServiceName = name;
    }


    /**
     * Gets the uDDI_Extended attribute of the UDDI_ExtendedServiceLocator object
     *
     * @return The uDDI_Extended value
     */
    public cgl.axis.services.uddi.uddi_extended.stubs.UDDI_Extended getUDDI_Extended() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            // Parsed on every call, so a changed address takes effect here; a malformed one fails
            // as ServiceException.
            endpoint = new java.net.URL(UDDI_Extended_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getUDDI_Extended(endpoint);
    }


    /**
     * Gets the uDDI_Extended attribute of the UDDI_ExtendedServiceLocator object
     *
     * @return The uDDI_Extended value
     */
    public cgl.axis.services.uddi.uddi_extended.stubs.UDDI_Extended getUDDI_Extended(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // An AxisFault while building the stub yields null instead of an exception; callers must
        // check the result.
        try {
            cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub _stub =
                    new cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub(portAddress, this);
            // The port name comes from the WSDD service name, which
            // setUDDI_ExtendedWSDDServiceName can change.
            _stub.setPortName(getUDDI_ExtendedWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }


    /**
     * Sets the uDDI_ExtendedEndpointAddress attribute of the UDDI_ExtendedServiceLocator object
     *
     * @param address The new uDDI_ExtendedEndpointAddress value
     */
    public void setUDDI_ExtendedEndpointAddress(java.lang.String address) {
        UDDI_Extended_address = address;
    }


    /**
     * For the given interface, get the stub implementation. If this service has no port for the given interface, then
     * ServiceException is thrown.
     *
     * @return The port value
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // A null interface makes isAssignableFrom throw; like URL and Axis errors it is
            // wrapped in ServiceException below.
            if (cgl.axis.services.uddi.uddi_extended.stubs.UDDI_Extended.class.isAssignableFrom(serviceEndpointInterface)) {
                cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub _stub =
                        new cgl.axis.services.uddi.uddi_extended.stubs.UDDI_ExtendedSoapBindingStub(new java.net.URL(UDDI_Extended_address), this);
                _stub.setPortName(getUDDI_ExtendedWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the interface is not UDDI_Extended or a subtype of it.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }


    /**
     * For the given interface, get the stub implementation. If this service has no port for the given interface, then
     * ServiceException is thrown.
     *
     * @return The port value
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Without a port name the lookup goes by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        if ("UDDI_Extended".equals(inputPortName)) {
            return getUDDI_Extended();
        }
        else {
            // For any other name the interface must still match; the stub is then relabelled with
            // the given QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }


    /**
     * Gets the serviceName attribute of the UDDI_ExtendedServiceLocator object
     *
     * @return The serviceName value
     */
    public javax.xml.namespace.QName getServiceName() {
        // The namespace matches the one used for the port QName in getPorts.
        return new javax.xml.namespace.QName("http://uddi_extended.uddi.services.axis.cgl", "UDDI_ExtendedService");
    }


    private java.util.HashSet ports = null;

    /**
     * Gets the ports attribute of the UDDI_ExtendedServiceLocator object
     *
     * @return The ports value
     */
    public java.util.Iterator getPorts() {
        // Built on first call and reused; it lists the single UDDI_Extended port.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://uddi_extended.uddi.services.axis.cgl", "UDDI_Extended"));
        }
        return ports.iterator();
    }


    /**
     * Sets the endpoint address for the specified port name.
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {

        // Only the local name UDDI_Extended is accepted; any other name, including null, throws
        // ServiceException.
        if ("UDDI_Extended".equals(portName)) {
            setUDDI_ExtendedEndpointAddress(address);
        }
        else { // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }


    /**
     * Sets the endpoint address for the specified port name.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is used, so the namespace is ignored; a null QName throws
        // NullPointerException.
        setEndpointAddress(portName.getLocalPart(), address);
    }


}
