/*
 * Builds Axis SOAP stubs for the WMSServices port and keeps the endpoint address and port name
 * they receive. The address starts at a local default and can be replaced through the endpoint
 * setters. Stubs from getWMSServices() and getPort(Class) read the current value each time, so a
 * change affects only stubs created afterwards. The generic JAX-RPC getPort and setEndpointAddress
 * methods map the single known port name, WMSServices, onto these typed methods.
 */
package cgl.ogc.wms.client.wmsservices;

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

public class WMSServicesServiceLocator extends Service implements WMSServicesService {

    public WMSServicesServiceLocator() {
    }

    // Use to get a proxy class for WMSServices
    private String WMSServices_address = "http://localhost:8080/wms/services/WMSServices";

    public String getWMSServicesAddress() {
        return WMSServices_address;
    }

    // The WSDD service name defaults to the port name.
    private String WMSServicesWSDDServiceName = "WMSServices";

    public String getWMSServicesWSDDServiceName() {
        return WMSServicesWSDDServiceName;
    }

    public void setWMSServicesWSDDServiceName(String name) {
        WMSServicesWSDDServiceName = name;
    }

    public WMSServices getWMSServices() throws ServiceException {
       URL endpoint;
        try {
            // The address is parsed on every call; a malformed string surfaces as a
            // ServiceException wrapping the MalformedURLException.
            endpoint = new URL(WMSServices_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getWMSServices(endpoint);
    }

    public WMSServices getWMSServices(URL portAddress) throws ServiceException {
        try {
            // The stub is bound to this locator and to the given URL, not to the stored address
            // field.
            WMSServicesSoapBindingStub _stub =
                    new WMSServicesSoapBindingStub(portAddress, this);
            _stub.setPortName(getWMSServicesWSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    public void setWMSServicesEndpointAddress(String address) {
        WMSServices_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Matches WMSServices itself or any type that extends or implements it; URL or
            // stub-construction failures are wrapped by the Throwable catch.
            if (cgl.ogc.wms.client.wmsservices.WMSServices.class.isAssignableFrom(serviceEndpointInterface)) {
                WMSServicesSoapBindingStub _stub =
                      new WMSServicesSoapBindingStub(new URL(WMSServices_address),
                                                     this);
                _stub.setPortName(getWMSServicesWSDDServiceName());
                return _stub;
            }
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached when the given interface does not match WMSServices.
        throw new ServiceException(
                "There is no stub implementation for the interface:  " +
                (serviceEndpointInterface == null ?
                        "null" :
                        serviceEndpointInterface.getName()));
    }



    public Remote getPort(QName portName, Class serviceEndpointInterface)
            throws ServiceException {
        // With no port name, the stub is chosen by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a WMSServices port in any namespace gets the typed
        // stub with the default port name.
        if ("WMSServices".equals(inputPortName)) {
            return getWMSServices();
        }
        else  {
            // getPort(Class) either returns a WMSServicesSoapBindingStub or throws, so the stub is
            // then renamed to the full requested QName.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // This namespace is also the one used for the port QName in getPorts.
        return new QName("http://services.wms.ogc.cgl", "WMSServicesService");
    }

    private HashSet ports = null;

    public Iterator getPorts() {
        // Built on the first call and reused later; it holds the single WMSServices port QName.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://services.wms.ogc.cgl", "WMSServices"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        
// Only the exact name WMSServices is accepted; any other name throws.
if ("WMSServices".equals(portName)) {
            setWMSServicesEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // The namespace is ignored; only the local part selects the port.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
