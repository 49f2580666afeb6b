package cgl.axis.services.runPI;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Service view of ShellWS: the default address, or a port at a given URL.
 */
public interface ShellWSService extends Service {
    public String getShellWSAddress();

    public ShellWS getShellWS() throws ServiceException;

    public ShellWS getShellWS(URL portAddress) throws ServiceException;
}
