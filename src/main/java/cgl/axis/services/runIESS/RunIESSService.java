/*
 * JAX-RPC service view of RunIESS that reports its default address and hands out a port at that
 * address or at a given URL.
 */
package cgl.axis.services.runIESS;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface RunIESSService extends Service {
    public String getRunIESSAddress();

    public RunIESS getRunIESS() throws ServiceException;

    public RunIESS getRunIESS(URL portAddress) throws ServiceException;
}
