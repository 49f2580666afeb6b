package cgl.ogc.wms.client.services.ieiss;

import cgl.axis.services.WSCTX.wsctx_respond_handler.object.SingletonObject;
import cgl.axis.services.WSCTX.wsctx_schema.Contents;
import cgl.axis.services.WSCTX.wsctx_schema.ContextIdentifierType;
import cgl.axis.services.WSCTX.wsctx_schema.ContextType;
import cgl.axis.services.client.BootStrap;
import cgl.hpsearch.engine.URIBindings.NBNativeStreamHandler;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.axis.types.URI;

public class NBCntxtSubscriber extends Thread {
  /**
   * Static, so properties loaded by any instance are seen by all; stays null until a no-arg
   * constructor loads them successfully.
   */
  private static Properties bootstrap = null;
  private NBNativeStreamHandler nbstream;
  private String hostName;
  private String portNum;
  private String topic;
  /**
   * Static, so it reflects the last init call made on any instance.
   */
  private static boolean inited = false;
  private static NBCntxtSubscriber nb_subscriber = null;


 public static final Integer REGISTRY_PORT = new Integer(1099);

  public static final String SERVER_LOCATION = "rmi://localhost/space";


  public NBCntxtSubscriber() {
    try {
      String user_home = System.getProperty("user.home");
      // Load errors are printed and leave bootstrap unchanged.
      bootstrap = BootStrap.load(user_home +"/ws_context/wsctx_bootstrap.prop");
    } catch(Exception ex) {
              ex.printStackTrace();
    }
  }

  /**
   * Opens the stream handler for the endpoint built from the current fields. If the handler cannot
   * be created, it returns false and leaves nbstream unchanged.
   */
  public boolean init() {
    try {
      String endpoint = "niotcp://" + hostName + ":" + portNum +
          topic;
      System.out.println("Subscribing to endpoint: " +
                         endpoint);
      nbstream = new NBNativeStreamHandler(endpoint);
      inited = true;
      return true;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      inited = false;
      return false;
    }
  }

  public InputStream getInputStream() {
    return nbstream.getInputStream();
  }

  public void run() {

    // Host, port and topic given to the three-argument constructor are kept; otherwise they are
    // taken from bootstrap.
    String hostName = this.hostName != null ? this.hostName : bootstrap.getProperty("nb.host");
    String portNum  = this.portNum != null ? this.portNum : bootstrap.getProperty("nb.port");
    String topic    = this.topic != null ? this.topic : bootstrap.getProperty("nb.topic");
    String endpoint = "niotcp://" + hostName + ":" + portNum +
          topic;
    System.out.println("NB Susbscriber endpoint: " + endpoint);
    // Written back to the fields because init builds its endpoint from the fields, not from these
    // locals.
    this.hostName = hostName;
    this.portNum  = portNum;
    this.topic    = topic;

    try {
      this.init();

      InputStream is = this.getInputStream();
      DataInputStream dis = new DataInputStream(is);
      BufferedInputStream bis = new BufferedInputStream(dis);
      String line = "";
      DataInputStream input = new DataInputStream(bis);
      for (; ; ) {
        // The loop ends when the stream ends, or through an exception.
        line = input.readLine();
        if (line != null) {
          // Marker lines are only logged; the text left after the marker is stripped is not
          // stored.
          if (line.endsWith("SOF")) {
            System.out.println("START OF STREAM");
            line = line.replaceAll("SOF", "");

          }
          else if (line.endsWith("EOF")) {
            System.out.println("END OF STREAM");
            line = line.replaceAll("EOF", "");
          }
          else {
            try {
              Contents content = new Contents();
              cgl.axis.services.WSCTX.wsctx_schema.ContextType contexttype = new
                  ContextType();
              // For topic /a/b the context URI becomes a/b. An empty topic makes substring throw;
              // the outer catch prints the error and the line is skipped.
              String context_uri = topic;

              // the topic starts with '/', the context URI does not
              context_uri = context_uri.substring(1);
              ContextIdentifierType identifiertype = new
                  ContextIdentifierType();
              identifiertype.setValue(new URI(context_uri));
              contexttype.setContextIdentifier(identifiertype);

              String[] data = new String[1];
              data[0] = line;
              contexttype.setMessageElement(data);
              content.setContext(contexttype);

              // Blank lines and an empty context URI are not stored.
              if ( (context_uri != null) && !context_uri.equals("") &&
                  (line != null) && !line.equals("")) {
                try {
                  System.out.println("context uri = " + context_uri);
                  System.out.println("context data = " + line);
                  SingletonObject singletonObject = SingletonObject.
                      getSingletonObject();
                  // Each data line is passed to the singleton under the same URI. A URI or store
                  // failure is printed and reading goes on with the next line.
                  singletonObject.setContextValue(new URI(context_uri), line);

                }
                catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
            catch (Exception e3) {
              e3.printStackTrace();
            }
          }
        }
        else break;
        line = new String();
      }
    }
    catch (EOFException eof) {
      System.out.println("End of stream encountered");
    }
    catch (IOException ex) {
      ex.printStackTrace();

    }
  }


  /**
   * Keeps the given values without loading bootstrap; run fills any null among them from
   * bootstrap.
   */
  public NBCntxtSubscriber(String hostName, String portNum, String topic) {
    try {

      this.hostName = hostName;
      this.portNum = portNum;
      this.topic = topic;

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }




  /**
   * Only builds an instance, which loads the bootstrap properties; the thread is not started.
   */
  public static void main(String[] args) {

    new NBCntxtSubscriber();
  }


}
