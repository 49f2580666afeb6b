/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here (see ClientService).
 */
package cgl.narada.event;

/**
 * An event received from a topic: its payload and its properties.
 */
public class NBEvent {

    private final byte[] contentPayload;
    private final EventProperties eventProperties;

    public NBEvent(byte[] contentPayload, EventProperties eventProperties) {
        this.contentPayload = contentPayload;
        this.eventProperties = eventProperties;
    }

    public byte[] getContentPayload() {
        return contentPayload;
    }

    public EventProperties getEventProperties() throws NBEventException {
        return eventProperties;
    }
}
