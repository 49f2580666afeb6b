/*
 * Stand-in for the message broker (NaradaBrokering), which cannot be had here: a TCP server on
 * loopback that relays to every subscriber of a topic the text lines published on it. A connection
 * opens with one line, "SUBSCRIBE <topic>" (answered by "OK") or "PUBLISH <topic>", and then carries
 * text lines. The web application starts it (web.xml) on the port of its context parameter
 * broker.port; the stream handler and event client stand-ins subscribe through it.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class MessageBroker implements ServletContextListener, Runnable {

    private static final String CHARSET = "ISO-8859-1";

    private final Map subscribers = new HashMap();
    private ServerSocket server;

    public void contextInitialized(ServletContextEvent event) {
        try {
            server = new ServerSocket(Integer.parseInt(event.getServletContext().getInitParameter("broker.port")), 50,
                    InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("the message broker cannot listen", e);
        }
        Thread acceptor = new Thread(this, "message broker");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Stops taking connections. Subscriptions stay open until their subscribers close them.
     */
    public void contextDestroyed(ServletContextEvent event) {
        try {
            server.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread connection = new Thread("message broker connection") {
                    public void run() {
                        serve(socket);
                    }
                };
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                // the server socket was closed
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), CHARSET));
            String opening = in.readLine();
            String topic = opening.substring(opening.indexOf(' ') + 1);
            if (opening.startsWith("SUBSCRIBE ")) {
                OutputStream out = socket.getOutputStream();
                synchronized (subscribers) {
                    List list = (List) subscribers.get(topic);
                    if (list == null) {
                        list = new ArrayList();
                        subscribers.put(topic, list);
                    }
                    list.add(out);
                    out.write("OK\n".getBytes(CHARSET));
                    out.flush();
                }
                // the subscriber sends nothing more; the read ends when it goes
                in.read();
                synchronized (subscribers) {
                    ((List) subscribers.get(topic)).remove(out);
                }
            } else {
                for (String line; (line = in.readLine()) != null;) {
                    relay(topic, (line + "\n").getBytes(CHARSET));
                }
            }
            socket.close();
        } catch (IOException e) {
            // the connection broke
        }
    }

    private void relay(String topic, byte[] line) {
        synchronized (subscribers) {
            List list = (List) subscribers.get(topic);
            for (int i = 0; list != null && i < list.size(); i++) {
                try {
                    ((OutputStream) list.get(i)).write(line);
                    ((OutputStream) list.get(i)).flush();
                } catch (IOException e) {
                    list.remove(i--);
                }
            }
        }
    }

    /**
     * Subscribes to a topic; once this returns, the socket's input gives every line published on it.
     */
    public static Socket subscribe(String host, int port, String topic) throws IOException {
        Socket socket = new Socket(host, port);
        socket.getOutputStream().write(("SUBSCRIBE " + topic + "\n").getBytes(CHARSET));
        socket.getOutputStream().flush();
        InputStream in = socket.getInputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("the broker closed the subscription to " + topic);
            }
        }
        return socket;
    }

    /**
     * Publishes text on a topic, line by line.
     */
    public static void publish(String host, int port, String topic, String text) throws IOException {
        Socket socket = new Socket(host, port);
        OutputStream out = socket.getOutputStream();
        out.write(("PUBLISH " + topic + "\n" + text + (text.endsWith("\n") ? "" : "\n")).getBytes(CHARSET));
        out.flush();
        socket.close();
    }
}
