/*
 * Stand-in for the NaradaBrokering client API, which cannot be had here (see ClientService).
 */
package cgl.narada.matching;

/**
 * What a consumer subscribes to: a topic.
 */
public class Profile {

    private final String topic;

    public Profile(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
