/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here (see ClientService).
 */
package cgl.narada.service.client;

import cgl.narada.event.EventProperties;
import cgl.narada.event.NBEvent;
import cgl.narada.matching.Profile;
import cgl.narada.service.ServiceException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Hashtable;

import standin.MessageBroker;

/**
 * Delivers the events of its subscriptions to its listener, on a thread of its own.
 */
public class EventConsumer {

    private final String host;
    private final int port;
    private final NBEventListener listener;
    private final Hashtable subscriptions = new Hashtable();

    EventConsumer(String host, int port, NBEventListener listener) {
        this.host = host;
        this.port = port;
        this.listener = listener;
    }

    public void subscribeTo(Profile profile) throws ServiceException {
        final Socket socket;
        try {
            socket = MessageBroker.subscribe(host, port, profile.getTopic());
        } catch (IOException e) {
            throw new ServiceException("cannot subscribe to " + profile.getTopic(), e);
        }
        subscriptions.put(profile, socket);
        Thread reader = new Thread("events of " + profile.getTopic()) {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
                    for (String line; (line = in.readLine()) != null;) {
                        listener.onEvent(event(line));
                    }
                } catch (IOException e) {
                    // unsubscribed
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private static NBEvent event(String line) throws IOException {
        Hashtable properties = new Hashtable();
        if (line.endsWith("SOF")) {
            properties.put("stream", "start");
            line = "";
        } else if (line.endsWith("EOF")) {
            properties.put("stream", "stop");
            line = "";
        }
        return new NBEvent(line.getBytes("ISO-8859-1"), new EventProperties(properties));
    }

    public void unSubscribe(Profile profile) throws ServiceException {
        Socket socket = (Socket) subscriptions.remove(profile);
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            throw new ServiceException("cannot unsubscribe from " + profile.getTopic(), e);
        }
    }

    void close() throws ServiceException {
        Object[] profiles = subscriptions.keySet().toArray();
        for (int i = 0; i < profiles.length; i++) {
            unSubscribe((Profile) profiles[i]);
        }
    }
}
