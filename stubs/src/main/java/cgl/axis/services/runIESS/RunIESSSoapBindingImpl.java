/*
 * Stand-in for the IEISS infrastructure-interdependency simulator, which cannot be had here.
 * runIESS answers at once, publishing the status EISS_STARTED on the broker topic of its service
 * parameters broker.host, broker.port and broker.topic; EISS_RUNNING and EISS_COMPLETED follow a
 * second apart. Its results are the infrastructure features the WFS-L (the WFS stand-in deployed as
 * wfsl) gives. Deployed as the Axis service RunIESS (server-config.wsdd).
 */
package cgl.axis.services.runIESS;

import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;

import standin.MessageBroker;

public class RunIESSSoapBindingImpl {

    public void runIESS() throws Exception {
        SOAPService service = MessageContext.getCurrentContext().getService();
        final String host = (String) service.getOption("broker.host");
        final int port = Integer.parseInt((String) service.getOption("broker.port"));
        final String topic = (String) service.getOption("broker.topic");
        // a new run's status replaces the last run's before the caller asks for it
        MessageBroker.publish(host, port, topic, "EISS_STARTED");
        Thread run = new Thread("IEISS run") {
            public void run() {
                try {
                    Thread.sleep(1000);
                    MessageBroker.publish(host, port, topic, "EISS_RUNNING");
                    Thread.sleep(1000);
                    MessageBroker.publish(host, port, topic, "EISS_COMPLETED");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        run.setDaemon(true);
        run.start();
    }
}
