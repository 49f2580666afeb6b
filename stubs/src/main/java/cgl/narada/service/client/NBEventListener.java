/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here (see ClientService).
 */
package cgl.narada.service.client;

import cgl.narada.event.NBEvent;

/**
 * Receives the events of the topics a consumer subscribed to.
 */
public interface NBEventListener {

    void onEvent(NBEvent nbEvent);
}
