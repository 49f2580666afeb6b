/*
 * Axis service locator holding one endpoint address and one port name, from which it builds
 * ContextManagerPortTypeSoapBindingStub proxies. getContextManagerPortType parses the stored
 * address and passes it on to the URL variant. The getPort methods serve generic JAX-RPC lookups.
 * setEndpointAddress accepts only the port name "ContextManagerPortType". Each stub receives its
 * URL when it is constructed, so the address must be set before the stub is requested.
 */
package cgl.axis.services.WSCTX.wsctx_service.stubs;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class ContextManagerPortTypeServiceLocator extends Service implements ContextManagerPortTypeService {

    // Use to get a proxy class for ContextManagerPortType
    private String ContextManagerPortType_address = "http://localhost:8080/ws_context/services/ContextManagerPortType";

    /**
     * Returns the current address, which is the built-in default until
     * setContextManagerPortTypeEndpointAddress or setEndpointAddress replaces it.
     */
    public String getContextManagerPortTypeAddress() {
        return ContextManagerPortType_address;
    }

    // The WSDD service name defaults to the port name.
    private String ContextManagerPortTypeWSDDServiceName = "ContextManagerPortType";

    public String getContextManagerPortTypeWSDDServiceName() {
        return this.ContextManagerPortTypeWSDDServiceName;
    }

    public void setContextManagerPortTypeWSDDServiceName(String name) {
       this.ContextManagerPortTypeWSDDServiceName = name;
    }

    /**
     * A malformed stored address is reported as a ServiceException instead of producing a stub.
     */
    public ContextManagerPortType getContextManagerPortType() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(this.ContextManagerPortType_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e); // Don't have a specific fault for this
        }
        return getContextManagerPortType(endpoint);
    }

    /**
     * An AxisFault from building the stub yields null rather than an exception, so a caller can
     * receive a null proxy without any error.
     */
    public ContextManagerPortType getContextManagerPortType(URL portAddress) throws ServiceException {

        try {
            ContextManagerPortTypeSoapBindingStub _stub = new ContextManagerPortTypeSoapBindingStub(portAddress, this);
            // Gives the stub the current WSDD service name as its port name.
            _stub.setPortName(this.getContextManagerPortTypeWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /**
     * Affects only stubs created afterwards; existing stubs keep the URL they were built with.
     */
    public void setContextManagerPortTypeEndpointAddress(String address) {
       ContextManagerPortType_address = address;
    }


    /**
     * Built on the first getPorts call and reused after that.
     */
    private HashSet ports = null;

    /**
     * Builds a stub for ContextManagerPortType or any subtype of it. A null interface makes
     * isAssignableFrom throw, which ends up wrapped in the ServiceException below.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (ContextManagerPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                // Unlike the URL variant, a bad address or an AxisFault here ends up as a
                // ServiceException.
                ContextManagerPortTypeSoapBindingStub _stub = new ContextManagerPortTypeSoapBindingStub(new URL(ContextManagerPortType_address), this);
                _stub.setPortName(this.getContextManagerPortTypeWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * A null port name falls back to the lookup by class. The local part "ContextManagerPortType"
     * uses the stored address, and any other name builds a stub by class and gives it the supplied
     * QName as its port name.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("ContextManagerPortType".equals(inputPortName)) {
            return getContextManagerPortType();
        }
        else  {
            // If the interface does not match, getPort throws before the cast below is reached.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    /**
     * Uses the same namespace as the port QName in getPorts.
     */
    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://wsctx_service.WSCTX.services.axis.cgl", "ContextManagerPortTypeService");
    }

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://wsctx_service.WSCTX.services.axis.cgl", "ContextManagerPortType"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

        // The name must match exactly, including case.
        if ("ContextManagerPortType".equals(portName)) {
            setContextManagerPortTypeEndpointAddress(address);
        }
        else { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Only the local part is compared; the QName's namespace is ignored.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
