/*
 * Service interface that the locator implements: it reports the configured endpoint address and
 * builds a ContextManagerPortType proxy, either at that address or at a given URL.
 */
package cgl.axis.services.WSCTX.wsctx_service.stubs;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ContextManagerPortTypeService extends Service {
    public String getContextManagerPortTypeAddress();

    public ContextManagerPortType getContextManagerPortType() throws ServiceException;

    public ContextManagerPortType getContextManagerPortType(URL portAddress) throws ServiceException;
}
