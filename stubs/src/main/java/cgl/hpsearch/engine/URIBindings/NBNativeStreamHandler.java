/*
 * Stand-in for the HPSearch native stream handler, which cannot be had here: subscribes to a topic
 * of the message broker stand-in (standin.MessageBroker) and gives what is published on it as a
 * stream.
 */
package cgl.hpsearch.engine.URIBindings;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import standin.MessageBroker;

public class NBNativeStreamHandler {

    private final Socket socket;

    /**
     * @param endpoint niotcp://host:port/topic; the topic is everything from the first '/' after the
     *                 port on.
     */
    public NBNativeStreamHandler(String endpoint) throws IOException {
        String address = endpoint.substring(endpoint.indexOf("://") + 3);
        String hostPort = address.substring(0, address.indexOf('/'));
        int colon = hostPort.lastIndexOf(':');
        socket = MessageBroker.subscribe(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1)),
                address.substring(hostPort.length()));
    }

    public InputStream getInputStream() {
        try {
            return socket.getInputStream();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() throws IOException {
        socket.close();
    }
}
