/*
 * Reads a broker topic as a line stream and copies each block of lines framed by SOF and EOF
 * markers into a temp file under StartUp.APPLPATH, then wakes a waiting map or feature-info
 * request handler. init opens the stream from an niotcp endpoint built from host, port and topic.
 * run, executed on its own thread by start, takes those settings from StartUp, calls init and
 * loops over the lines. The static chk selects which handler is notified and fcount names the
 * file; both are shared by all instances.
 */
package cgl.ogc.wms.services;

import cgl.hpsearch.engine.URIBindings.NBNativeStreamHandler;
import cgl.ogc.wms.services.requesthandlers.GetFeatureInfoRequestHandler;
import cgl.ogc.wms.services.requesthandlers.GetMapRequestHandler;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class NBSubscriberNew extends Thread{
    private NBNativeStreamHandler nbstream;
    private String hostName;
    private String portNum;
    private String topic;
    private boolean inited = false;
    GetMapRequestHandler hr;
    GetFeatureInfoRequestHandler gfirh;
    public static int chk;
    public static int fcount;
    
    
    /**
     * Resets the shared fcount and chk to 0 and connects at once; failures are printed.
     */
    public NBSubscriberNew(String hostName,String portNum,String topic){
        try{
            this.hostName = hostName;
            this.portNum  = portNum;
            this.topic    = topic;
            fcount = 0;
            chk = 0;
            init();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
  
    public NBSubscriberNew(){
        
    }
  
    public boolean init(){
        try{
        String endpoint = "niotcp://"+hostName+":"+portNum+topic;
        System.out.println("Subscribing to endpoint: " + endpoint);
        nbstream = new NBNativeStreamHandler(endpoint);
        // inited records success so that closeConnection closes only a stream that was opened.
        inited = true;
        return true;
        }
        catch(Exception ex){
            ex.printStackTrace();
            inited = false;
        }
        return false;
    }
    
    public InputStream getInputStream(){
        return nbstream.getInputStream();
    }
    
    public NBNativeStreamHandler getNBStream(){
        return nbstream;
    }
    
    public void closeConnection(){
        if(inited){
            try{
                getNBStream().close();
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
  
    /**
     * Fields set by a constructor are overwritten with the StartUp values before init, so the
     * settings in StartUp at run time are the ones used; getInputStream is called whatever init
     * returned.
     */
    public void run(){
        System.out.println("Print");
        String hostName = StartUp.NBADDRESS;
        String portNum = StartUp.NBIP;
        String topic = StartUp.TOPIC;
        String endpoint = "niotcp://"+hostName+":"+portNum+topic;
        this.hostName = hostName;
        this.portNum = portNum;
        this.topic = topic;
        FileWriter fw = null;
        
        try{
            init();
            DataInputStream dis = new DataInputStream(this.getInputStream());
            BufferedInputStream    bis = new BufferedInputStream(dis);
            String line="";
            DataInputStream dataIn = new DataInputStream(bis);
            // The loop ends when the stream ends, or when an EOFException or IOException is thrown.
            while(true){
            // DataInputStream.readLine maps each byte to one char with no charset decoding and
            // strips the line terminator.
            line = dataIn.readLine();
             if(line != null){
                // lines ending in SOF / EOF delimit one response written to the temp file
                if(line.endsWith("SOF")){
                    // Lines outside a SOF..EOF pair are not written; fw is null there.
                    fw = new FileWriter(StartUp.APPLPATH+"/tmp/temp_"+fcount+".txt",true);
                    System.out.println("START OF STREAM");
                    // replaceAll removes every SOF in the line, and the rest of a marker line is
                    // never written, so content sharing a line with SOF or EOF is dropped.
                    line = line.replaceAll("SOF","");
                }
                else if(line.endsWith("EOF")){
                    System.out.println("END OF STREAM");
                    line = line.replaceAll("EOF","");
                    if(fw != null){
                        fw.flush();
                        fw.close();
                        fw = null;
                    }
                    // The handler is notified only after the file is flushed and closed, so the
                    // woken handler finds the complete block; hr or gfirh must be set before an
                    // EOF line arrives.
                    if(chk == 0){
                        System.out.println("----------------------------------- 111");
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
                else if(fw != null){
                    // No line terminator is added, so a block's lines end up joined end to end in
                    // the file.
                    fw.write(line);
                    fw.flush();
                }
             }
             else break;
             line = new String();
            }
        }
        catch(EOFException e){
            System.out.println("End of stream encountered");
        }
        catch (IOException ex) {
          ex.printStackTrace();
          System.out.println("****");
        }
        System.out.println("EXIT");      
    }
  /**
   * Optional arguments: the broker's host, port and topic, which run reads from StartUp; the
   * documents are written to tmp/ of the working directory.
   */
  public static void main(String[] args){
      String[] broker = args.length == 3 ? args : new String[] {"broker.example","3706","/wfs"};
      StartUp.NBADDRESS = broker[0];
      StartUp.NBIP = broker[1];
      StartUp.TOPIC = broker[2];
      StartUp.APPLPATH = ".";
      // run subscribes, with the settings above
      NBSubscriberNew n = new NBSubscriberNew();
      // start runs run on a new thread, so main returns while the stream is still being read.
      n.start();
  }



}
