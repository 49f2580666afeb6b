/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here (see ClientService).
 */
package cgl.narada.service;

/**
 * A failure of the broker client.
 */
public class ServiceException extends Exception {

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
