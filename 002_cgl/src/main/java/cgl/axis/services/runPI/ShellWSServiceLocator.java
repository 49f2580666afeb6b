package cgl.axis.services.runPI;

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

public class ShellWSServiceLocator extends Service implements ShellWSService {

    private String ShellWS_address = "http://localhost:8080/wms/services/ShellWS";
    private String ShellWSWSDDServiceName = "ShellWS";
    private HashSet ports = null;

    public String getShellWSAddress() {
        return ShellWS_address;
    }

    public String getShellWSWSDDServiceName() {
        return ShellWSWSDDServiceName;
    }

    public void setShellWSWSDDServiceName(String name) {
        ShellWSWSDDServiceName = name;
    }

    public ShellWS getShellWS() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(ShellWS_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getShellWS(endpoint);
    }

    /**
     * Returns null when the stub cannot be built.
     */
    public ShellWS getShellWS(URL portAddress) throws ServiceException {
        try {
            ShellWSSoapBindingStub _stub = new ShellWSSoapBindingStub(portAddress, this);
            _stub.setPortName(getShellWSWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    public void setShellWSEndpointAddress(String address) {
        ShellWS_address = address;
    }

    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (ShellWS.class.isAssignableFrom(serviceEndpointInterface)) {
                ShellWSSoapBindingStub _stub = new ShellWSSoapBindingStub(new URL(ShellWS_address), this);
                _stub.setPortName(getShellWSWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        if ("ShellWS".equals(portName.getLocalPart())) {
            return getShellWS();
        }
        else  {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://runPI.services.axis.cgl", "ShellWSService");
    }

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://runPI.services.axis.cgl", "ShellWS"));
        }
        return ports.iterator();
    }

    public void setEndpointAddress(String portName, String address) throws ServiceException {
        if ("ShellWS".equals(portName)) {
            setShellWSEndpointAddress(address);
        }
        else {
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }
}
