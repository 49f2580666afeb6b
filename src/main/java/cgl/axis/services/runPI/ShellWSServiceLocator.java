package cgl.axis.services.runPI;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Service locator of the shell workflow runner.
 */
public class ShellWSServiceLocator extends Service {

    /**
     * The runner at the given address; null when the stub cannot be built.
     */
    public ShellWS getShellWS(URL portAddress) throws ServiceException {
        try {
            return new ShellWSSoapBindingStub(portAddress, this);
        }
        catch (AxisFault e) {
            return null;
        }
    }
}
