/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here: a client of the message
 * broker stand-in (standin.MessageBroker). Events are the lines published on a topic; a line ending
 * in SOF or EOF, which opens or closes a document on the broker's streams, comes as an event with no
 * payload whose property "stream" is "start" or "stop".
 */
package cgl.narada.service.client;

import cgl.narada.matching.Profile;
import cgl.narada.service.ServiceException;

import java.util.Properties;

/**
 * The connection of a client to the broker.
 */
public class ClientService {

    private String host;
    private int port;
    private EventConsumer consumer;

    /**
     * @param props hostname and portnum of the broker
     */
    public void initializeBrokerCommunications(Properties props, String commType) throws ServiceException {
        host = props.getProperty("hostname");
        try {
            port = Integer.parseInt(props.getProperty("portnum"));
        } catch (NumberFormatException e) {
            throw new ServiceException("no broker port", e);
        }
    }

    public Profile createProfile(int type, String topic) {
        return new Profile(topic);
    }

    public EventConsumer createEventConsumer(NBEventListener listener) {
        consumer = new EventConsumer(host, port, listener);
        return consumer;
    }

    public void closeBrokerConnection() throws ServiceException {
        if (consumer != null) {
            consumer.close();
        }
    }

    public void terminateServices() {
    }
}
