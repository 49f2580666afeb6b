/*
 * Receives events from a publish/subscribe broker on one topic and appends each payload to a temp
 * file under StartUp.APPLPATH, waking a waiting map or feature-info request handler when a "stop"
 * property arrives. A subscriber gets a client service for an entity id, connects over niotcp with
 * the host and port, and subscribes an event consumer whose listener is the subscriber itself, so
 * the broker calls onEvent. run, driven by main, builds such a subscriber from the StartUp
 * settings and reads single-letter commands from standard input to unsubscribe, resubscribe or
 * quit. The static fcount and chk are shared by every instance and pick the file name and the
 * handler to wake.
 */
package cgl.ogc.wms.services;

import cgl.narada.event.NBEvent;
import cgl.narada.event.NBEventException;
import cgl.narada.matching.Profile;
import cgl.narada.service.ServiceException;
import cgl.narada.service.client.ClientService;
import cgl.narada.service.client.EventConsumer;
import cgl.narada.service.client.NBEventListener;
import cgl.narada.service.client.SessionService;
import cgl.ogc.wms.services.requesthandlers.GetFeatureInfoRequestHandler;
import cgl.ogc.wms.services.requesthandlers.GetMapRequestHandler;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;

public class NBSubscriber extends Thread implements NBEventListener{
  private int entityId;
  private ClientService clientService;
  private EventConsumer consumer;
  private Profile profile;
  StringWriter sw;
  /**
   * Static, so every instance writes to the same temp_<fcount>.txt; the four-argument constructor
   * resets it to 0.
   */
  public static int fcount;
  String hostName;
  String portNum;
  String topic;
  GetMapRequestHandler hr;
  GetFeatureInfoRequestHandler gfirh;
  /**
   * Chooses which handler onEvent wakes on a "stop" event: 0 selects hr, any other value gfirh.
   */
  public static int chk;
  
  /**
   * Connects and subscribes at once; a ServiceException is only printed, so the object can be left
   * without a client service or consumer.
   */
  public NBSubscriber(int entityId, String hostName, String portNum,String topic){        
      this.hostName = hostName;
      this.portNum  = portNum;
      this.topic    = topic;
      fcount = 0;
      chk = 0;
      try {
          this.entityId=entityId;
          clientService = 
              SessionService.getClientService(entityId);
          initializeSubscriber(hostName, portNum,topic);
      } catch (ServiceException serEx) {
          System.out.println(serEx);
      }
      
  }

  /**
   * Gets the client service only; nothing is connected or subscribed until initializeSubscriber is
   * called.
   */
  public NBSubscriber(int entityId,String hostName, String portNum){
      try{
          this.entityId=entityId;
          clientService=
              SessionService.getClientService(entityId);
      }
      catch(ServiceException serEx){
          System.out.println(serEx);
      }
  }
  
  public NBSubscriber(){
      
  }

  public void initializeBrokerCommunications(Properties props,
      String commType) throws ServiceException {
          clientService.initializeBrokerCommunications(props,commType);  
  }
  
  /**
   * The connection is closed before the client services are terminated.
   */
  public void closeBrokerConnection() throws ServiceException {
    clientService.closeBrokerConnection();
    clientService.terminateServices();
  }
  
  /**
   * Registering this object as the consumer's listener is what routes the topic's events to
   * onEvent; unsubscribe needs the profile kept here.
   */
  public void initializeConsumer(String topic) throws ServiceException{
        profile  = clientService.createProfile(1,topic);
        consumer = clientService.createEventConsumer(this);
        consumer.subscribeTo(profile);
  }
  
  public void unsubscribe()throws ServiceException{
      consumer.unSubscribe(profile);
  }
  
  /**
   * Events with no payload are ignored. The properties are scanned in order and the last "start"
   * or "stop" value seen decides check; a "stop" notifies the waiting handler during the scan,
   * before the file write below has run.
   */
  public void onEvent(NBEvent nbEvent) {
      if(nbEvent.getContentPayload() != null){       
    try {
      boolean check = true;

      if(nbEvent.getEventProperties().hasProperties()){
          java.util.Enumeration enumer = nbEvent.getEventProperties().getPropertyNames();
          while(enumer.hasMoreElements()){
              String item = (String)enumer.nextElement();
              System.out.println("Property name =  "+item);
              System.out.println("Property value = "+nbEvent.getEventProperties().getProperty(item));
              if(nbEvent.getEventProperties().getProperty(item).equals("start")){
                  check = true;
              }
              else if(nbEvent.getEventProperties().getProperty(item).equals("stop")){
                    check = false;
                    if(chk == 0){
                        System.out.println("----------------------------------- 111");
                        // notify needs the lock held; hr must be set before a "stop" event
                        // arrives, since synchronizing on null throws NullPointerException.
                        synchronized(hr.synchObj){
                            hr.synchObj.notify();
                        }    
                    }
                    else{
                        System.out.println("----------------------------------- 222");
                        synchronized(gfirh.synchObj_){
                            gfirh.synchObj_.notify();
                        }    
                    }
              }
          }
      }
      
      try{
              // Opened in append mode, so payloads of successive events pile up in the same file
              // for a given fcount; on a "stop" event the file is opened and closed without
              // writing, which still creates it. IOExceptions are dropped.
              FileWriter fw = new FileWriter(StartUp.APPLPATH+"/tmp/temp_"+fcount+".txt",true);
              if(check == true){
              // new String decodes the payload bytes with the platform default charset.
              fw.write(new String(nbEvent.getContentPayload()));
              fw.flush();
              fw.close();
              }
              else if(check == false){
                  fw.flush();
                  fw.close();
              }
      }catch(IOException ex1){} 
      
      
      
      String content = new String(nbEvent.getContentPayload());
      System.out.println(content);
      

    } catch (NBEventException ex) {
      ex.printStackTrace();
    }
    
      }     
  }

  /**
   * The connection is set up with the keys "hostname" and "portnum" and the "niotcp" transport
   * before the consumer subscribes; a ServiceException from either step is printed and the rest
   * skipped.
   */
  public void initializeSubscriber(String hostName,
      String portNumber,String topic) {
    Properties props = new Properties();
    props.put("hostname", hostName);
    props.put("portnum", portNumber);
    try {
      initializeBrokerCommunications(props,
          "niotcp");
      initializeConsumer(topic);
    } catch (ServiceException serEx) {
      System.out.println(serEx);
    }

  }
  
  /**
   * Arguments: the broker's host, port and topic, which run reads from StartUp; the events are
   * written to tmp/ of the working directory. The commands act on the subscriber that run makes.
   */
  public static void main(String[] args){
      if (args.length == 3) {
          StartUp.NBADDRESS = args[0];
          StartUp.NBIP = args[1];
          StartUp.TOPIC = args[2];
          StartUp.APPLPATH = ".";
      }
      // run is called directly rather than through start, so the command loop runs on the main
      // thread.
      Thread t = new NBSubscriber();
      t.run();
  }
  
  public void run(){
      // The cast keeps the low 32 bits of the current time in milliseconds, so the entity id can
      // be negative.
      int entityId=(int)System.currentTimeMillis();
      String hostName = StartUp.NBADDRESS;
      String portNum = StartUp.NBIP;
      String topic = StartUp.TOPIC;
      
      // Commands act on this separate subscriber, not on the thread object running the loop.
      NBSubscriber client =
          new NBSubscriber(entityId, hostName, portNum,topic);

      String module = "NBSubscriber";
      try{
              BufferedReader commandLine = new BufferedReader
              (new InputStreamReader(System.in));

          module = "NBSubscriber";
          while( true ) {
            String s = commandLine.readLine();
            // End of standard input ends the loop without closing the broker connection.
            if( s == null ) {
              System.out.println(module +" String is null!!!");
              break;
            }

            if( s.equalsIgnoreCase("q")) {
              client.closeBrokerConnection();
              System.out.print(module + " Closed Broker Connection.");
              break;
            }
            else if(s.equalsIgnoreCase("u")) {
              
                System.out.print(module + " Closed Broker Connection.");
                client.unsubscribe();
            }
            else if(s.equalsIgnoreCase("s")){
                // "s" repeats the full connect-and-subscribe sequence on the same client.
                client.initializeSubscriber(hostName, portNum,topic);
            }
            else if( s.equalsIgnoreCase("h")){
              System.out.println(
                  "h -> help\n" +
                  "s -> subscribe\n" +
                  "u ->unsubscribe\n" +
                  "q -> quit");
            }
          }
        }catch (ServiceException ex) {
          ex.printStackTrace();
        }catch (IOException ex) {
          ex.printStackTrace();
        }
        System.out.println(module + " exiting ");
  }

}
