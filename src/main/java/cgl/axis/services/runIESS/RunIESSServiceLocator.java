/*
 * Creates RunIESS client stubs and keeps the endpoint address and port name they are built with.
 * Every lookup builds a new RunIESSSoapBindingStub bound to this locator and sets its port name
 * afterwards. Changing the address affects only stubs made later, since each lookup reads the
 * field again.
 */
package cgl.axis.services.runIESS;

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

public class RunIESSServiceLocator extends Service implements RunIESSService {
    /**
     * Default endpoint, replaced through setRunIESSEndpointAddress or setEndpointAddress.
     */
    private String RunIESS_address = "http://service-host.example:7072/iess-service/services/RunIESS";
    private String RunIESSWSDDServiceName = "RunIESS";
    /**
     * Built lazily by getPorts and then kept.
     */
    private HashSet ports = null;


    public String getRunIESSAddress() {
        return RunIESS_address;
    }

    public String getRunIESSWSDDServiceName() {
        return RunIESSWSDDServiceName;
    }

    public void setRunIESSWSDDServiceName(String name) {
            RunIESSWSDDServiceName = name;
    }

    public RunIESS getRunIESS() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(RunIESS_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getRunIESS(endpoint);
    }

    /**
     * An AxisFault while building the stub yields null rather than an exception, so callers must
     * check for null.
     */
    public RunIESS getRunIESS(URL portAddress) throws ServiceException {
        try {
            RunIESSSoapBindingStub _stub = new RunIESSSoapBindingStub(portAddress, this);
            _stub.setPortName(getRunIESSWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    public void setRunIESSEndpointAddress(String address) {
            RunIESS_address = address;
    }

    /**
     * Accepts RunIESS or any supertype of it, such as Remote. Any failure inside the try,
     * including a malformed stored address or a null class, is wrapped in ServiceException, and
     * any other interface also ends in one.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (RunIESS.class.isAssignableFrom(serviceEndpointInterface)) {
                RunIESSSoapBindingStub _stub = new RunIESSSoapBindingStub(new URL(RunIESS_address), this);
                _stub.setPortName(getRunIESSWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * A null name falls back to the class lookup. The local part RunIESS ignores the class and
     * uses the stored address. Any other name still needs a RunIESS-compatible class, and the stub
     * then takes the given name.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("RunIESS".equals(inputPortName)) {
            return getRunIESS();
        }
        else  {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://iess.lanl.gov", "RunIESSService");
    }

    /**
     * Yields the single RunIESS port name.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://iess.lanl.gov", "RunIESS"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        // Port names are matched exactly, so any name but RunIESS throws.
        if ("RunIESS".equals(portName)) {
            setRunIESSEndpointAddress(address);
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
        // Only the local part is compared; the namespace is ignored.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
