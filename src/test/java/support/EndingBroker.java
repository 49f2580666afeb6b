package support;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A broker on loopback that takes one subscription, sends it some text and then ends the stream,
 * as a broker that goes away does.
 */
public class EndingBroker {

    /** Listens on a free port, which it returns, and serves the first subscriber that comes. */
    public static int start(final String text) throws Exception {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread serve = new Thread() {
            public void run() {
                try {
                    Socket socket = server.accept();
                    InputStream in = socket.getInputStream();
                    while (in.read() != '\n') {
                        // the subscription line
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("OK\n" + text).getBytes("ISO-8859-1"));
                    out.flush();
                    Thread.sleep(500);
                    socket.close();
                    server.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        serve.setDaemon(true);
        serve.start();
        return server.getLocalPort();
    }
}
