/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here (see ClientService).
 */
package cgl.narada.event;

/**
 * A failure to read an event.
 */
public class NBEventException extends Exception {
}
