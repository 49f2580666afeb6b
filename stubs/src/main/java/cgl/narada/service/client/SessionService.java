/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here (see ClientService).
 */
package cgl.narada.service.client;

import cgl.narada.service.ServiceException;

/**
 * Gives the client service of an entity.
 */
public class SessionService {

    public static ClientService getClientService(int entityId) throws ServiceException {
        return new ClientService();
    }
}
