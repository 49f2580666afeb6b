package cgl.ogc.wms.services;

import cgl.hpsearch.engine.URIBindings.NBNativeStreamHandler;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class NBListener {

	private NBNativeStreamHandler nbstream;
	private String hostName;
	private String portNum  ;
	private String topic ;
	private boolean inited = false;


        public NBListener(String hostName,String portNum,String topic) {
		try {
			this.hostName=hostName;
			this.portNum=portNum;
			this.topic=topic;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean init() {
		try {
			// The topic is appended right after the port, so it must start with "/", e.g.
			// "host:3706/wfs".
			String endpoint = "niotcp://" + hostName + ":"+ portNum+ topic;
			System.out
					.println("Subscribing to endpoint: "
							+ endpoint);
			nbstream = new NBNativeStreamHandler(endpoint);
			inited = true;
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			inited = false;
			return false;
		}
	}
	


	public InputStream getInputStream() {
		return nbstream.getInputStream();
	}
	
	public NBNativeStreamHandler getNBStream(){
		return nbstream;
	}
	
	/**
	 * Closes only after a successful init, since nbstream is unset otherwise.
	 */
	public void closeConnection() {
		
          if (inited){
		try {
			getNBStream().close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
         }
	}

	/**
	 * Streams GML documents to C:/gml.xml line by line. A line ending in SOF starts a new document
	 * and reopens the file, overwriting the previous one. A line ending in EOF closes the file.
	 * Every other line is written with a trailing newline, unless it comes between an EOF and the
	 * next SOF. Text on a marker line is never written. Returns when the stream ends.
	 */
	public void print() {
		
		String hostName=this.hostName;
		String portNum=this.portNum;
		String topic=this.topic;

		String endpoint = "niotcp://" + hostName + ":"+ portNum+topic;
		System.out
				.println("NB Susbscriber endpoint: "
						+ endpoint);

		this.hostName=hostName;
		this.portNum=portNum;
		this.topic=topic;
        
		try {
                                FileWriter fw= new FileWriter("C:/gml.xml");
			init();
			
			DataInputStream dis = new DataInputStream(getInputStream());
			BufferedInputStream bis = new BufferedInputStream(dis);
			String line=""; 
			 DataInputStream in3 = new DataInputStream(bis);
		while (true){
			line = in3.readLine(); 
			if(line!=null) {
				// markers delimit one GML document in the stream
				if(line.endsWith("SOF")) {  
                                                               fw= new FileWriter("C:/gml.xml");
					 System.out.println("START OF STREAM");
					 line=line.replaceAll("SOF","");
				} else if(line.endsWith("EOF")) {
				        System.out.println("END OF STREAM");
				        line=line.replaceAll("EOF","");
				        if (fw != null) {
				            fw.flush();
				            fw.close();
				        }
				        fw = null;
				} else if (fw != null) {
                                    fw.write(line+"\n");fw.flush();}
                                               line="";
                                 } else break;
		 }
		}
	catch(EOFException e) { 
		System.out.println("End of stream encountered"); 
		
	} catch (IOException ex) {
			ex.printStackTrace();
			System.out.println("****");
		}

		System.out.println("EXIT");
		
	}


/**
 * Optional arguments: the broker's host, port and topic.
 */
public static void main(String[] args){
	String[] broker = args.length == 3 ? args : new String[] {"broker.example","3706","/wfs"};
	NBListener n=new NBListener(broker[0],broker[1],broker[2]);
		n.print();
}

}
