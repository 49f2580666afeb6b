/*
 * Client-side Axis locator that builds SOAP stubs for the context response handler. Its endpoint
 * address has no default. It must be set through setWS_ContextResponseHandlerAddress before the
 * no-argument getter or the interface-based getPort can build a stub; otherwise URL construction
 * fails and a ServiceException is thrown. Both of these read the stored address and WSDD name at
 * call time, and the QName-based getPort chooses between them by local port name.
 */
package cgl.axis.services.WSCTX.wsctx_respond_handler;

public class WSCTXLocator
    extends org.apache.axis.client.Service
    implements cgl.axis.services.WSCTX.wsctx_respond_handler.WSCTX {

    // Use to get a proxy class for WS_ContextResponseHandler
    private java.lang.String WS_ContextResponseHandler_address;

    public void
        setWS_ContextResponseHandlerAddress(java.lang.String address) {
        // Stubs already handed out keep the URL they were built with; only later lookups see the
        // new value.
        WS_ContextResponseHandler_address = address;
    }

    public java.lang.String getWS_ContextResponseHandlerAddress() {
        return WS_ContextResponseHandler_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String WS_ContextResponseHandlerWSDDServiceName = "WS_ContextResponseHandler";

    public java.lang.String getWS_ContextResponseHandlerWSDDServiceName() {
        return WS_ContextResponseHandlerWSDDServiceName;
    }

    public void
        setWS_ContextResponseHandlerWSDDServiceName(java.lang.String name) {
        WS_ContextResponseHandlerWSDDServiceName = name;
    }

    public ContextResponseHandlerPortType getWS_ContextResponseHandler() throws
        javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(WS_ContextResponseHandler_address);
        }
        catch (java.net.MalformedURLException e) {
            // An unset or malformed address surfaces here as a ServiceException wrapping the URL
            // error.
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getWS_ContextResponseHandler(endpoint);
    }

    public ContextResponseHandlerPortType
        getWS_ContextResponseHandler(java.net.URL portAddress) throws
        javax.xml.rpc.ServiceException {
        try {
            // A construction failure reported as an AxisFault yields null rather than an
            // exception, so callers must check for it.
            ContextResponseHandlerPortTypeSOAPBindingStub _stub = new
                ContextResponseHandlerPortTypeSOAPBindingStub(portAddress,
                this);
            _stub.setPortName(getWS_ContextResponseHandlerWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws
        javax.xml.rpc.ServiceException {
        try {
            // Matches the handler interface or any of its superinterfaces; errors while building
            // the stub, such as an unset address, are wrapped in a ServiceException.
            if (ContextResponseHandlerPortType.class.isAssignableFrom(
                serviceEndpointInterface)) {
                ContextResponseHandlerPortTypeSOAPBindingStub _stub = new
                    ContextResponseHandlerPortTypeSOAPBindingStub(new
                    java.net.URL(WS_ContextResponseHandler_address), this);
                _stub.setPortName(getWS_ContextResponseHandlerWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the requested interface does not match.
        throw new javax.xml.rpc.ServiceException(
            "There is no stub implementation for the interface:  " +
            (serviceEndpointInterface ==
             null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class
                                   serviceEndpointInterface) throws
        javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part of the QName is compared; the known name uses the stored WSDD name,
        // while any other name requires a matching interface and is applied to the stub as given.
        if ("WS_ContextResponseHandler".equals(inputPortName)) {
            return getWS_ContextResponseHandler();
        }
        else {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ( (org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName(
            "http://WSCTX.services.axis.cgl/wsctx_respond_handler", "WSCTX");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Unlike the service name, this port QName has only a local name and no namespace.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("WS_ContextResponseHandler"));
        }
        return ports.iterator();
    }
}
