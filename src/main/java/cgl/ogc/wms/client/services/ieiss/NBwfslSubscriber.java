/*
 * Thread that subscribes to a broker topic and copies the lines sent between SOF and EOF markers
 * into gml.xml under StartUp.APPLPATH. At EOF it closes the file and notifies
 * IeissMapHelper.synchObj, which releases the runIESS call waiting to draw the map from that file.
 * Host, port and topic must be given to the three-argument constructor, because run has no
 * fallback for them.
 */
package cgl.ogc.wms.client.services.ieiss;

import cgl.hpsearch.engine.URIBindings.NBNativeStreamHandler;
import cgl.ogc.wms.client.StartUp;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class NBwfslSubscriber
    extends Thread {
  private NBNativeStreamHandler nbstream;
  private String hostName;
  private String portNum;
  private String topic;
  private boolean inited = false;
  /**
   * synchObj is static, so this reaches IeissMapHelper.synchObj.
   */
  IeissMapHelper mh;

  /**
   * Leaves host, port and topic null, so run would subscribe to an endpoint containing the text
   * null.
   */
  public NBwfslSubscriber() {

  }

  public NBwfslSubscriber(String hostName, String portNum, String topic) {
    try {

      this.hostName = hostName;
      this.portNum = portNum;
      this.topic = topic;

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public boolean init() {
    try {
      String endpoint = "niotcp://" + hostName + ":" + portNum + this.topic;
      System.out.println("Subscribing to endpoint: " + endpoint);
      nbstream = new NBNativeStreamHandler(endpoint);
      this.inited = true;
      return true;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      this.inited = false;
      return false;
    }
  }

  public InputStream getInputStream() {
    return nbstream.getInputStream();
  }

  public NBNativeStreamHandler getNBStream() {
    return nbstream;
  }

  public void closeConnection() {
    if (inited) {
      try {
        this.getNBStream().close();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }

    }
  }

  public void run() {

    String hostName = this.hostName;
    String portNum = this.portNum;
    String topic = this.topic;
    String endpoint = "niotcp://" + hostName + ":" + portNum + topic;
    System.out.println("NB Susbscriber endpoint: " + endpoint);
    this.hostName = hostName;
    this.portNum = portNum;
    this.topic = topic;
    try {
      // Opening the writer before subscribing empties gml.xml, and any lines before the first SOF
      // are written to it.
      FileWriter fw = new FileWriter(StartUp.APPLPATH+"gml.xml");
      this.init();

      InputStream is = this.getInputStream();
      DataInputStream dis = new DataInputStream(is);
      BufferedInputStream bis = new BufferedInputStream(dis);
      String line = "";
      DataInputStream input = new DataInputStream(bis);
      for (; ; ) {
        line = input.readLine();
        System.out.println("ok...");
        if (line != null) {
          if (line.endsWith("SOF")) {
            // Each SOF starts gml.xml afresh, so the file holds one stream at a time; the rest of
            // the marker line is not written.
            fw = new FileWriter(StartUp.APPLPATH+"gml.xml");
            System.out.println("START OF STREAM");
            line = line.replaceAll("SOF", "");

          }
          else if (line.endsWith("EOF")) {
            System.out.println("END OF STREAM");
            line = line.replaceAll("EOF", "");

            if (fw != null) {
              fw.flush();
              fw.close();
            }
            // With fw null, the fw != null test below drops every line until the next SOF reopens
            // the file.
            fw = null;

            // wake up the map helper waiting for the GML output
            synchronized (this.mh.synchObj) {
            // notify wakes one waiting thread. If no thread is waiting yet, the wake-up is not
            // kept, which is why IeissMapHelper makes its request while holding this lock.
            this.mh.synchObj.notify();
            }
          }
          else if (fw != null) {
            // Each data line between SOF and EOF is flushed at once, with a newline added.
            fw.write(line + "\n");
            fw.flush();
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
      System.out.println("****");
    }
    System.out.println("EXIT");
  }

  /**
   * @param args String[]
   */
  public static void main(String[] args) {

    // Builds an instance with a fixed broker and topic, without starting the thread.
    new NBwfslSubscriber("nb-broker.example", "3045",
        "/NISAC/WFS-L");
  }
}
