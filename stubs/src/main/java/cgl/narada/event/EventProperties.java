/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here (see ClientService).
 */
package cgl.narada.event;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The named properties an event carries.
 */
public class EventProperties {

    private final Hashtable properties;

    public EventProperties(Hashtable properties) {
        this.properties = properties;
    }

    public boolean hasProperties() {
        return !properties.isEmpty();
    }

    public Enumeration getPropertyNames() {
        return properties.keys();
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }
}
