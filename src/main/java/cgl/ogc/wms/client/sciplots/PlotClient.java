/*
 * Fetches a contour plot from a SOAP service through an Axis stub and stores it in a local file.
 * getContourMap builds the stub from StartUp.SCIPLOTURL and calls the remote method. It then reads
 * the attachments of that reply and writes their bytes to the given path.
 */
package cgl.ogc.wms.client.sciplots;

import cgl.axis.services.SciPlotting.ContourPlotServiceServiceLocator;
import cgl.axis.services.SciPlotting.ContourPlotServiceSoapBindingStub;
import cgl.ogc.wms.client.StartUp;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;
import javax.xml.rpc.ServiceException;

import org.apache.axis.attachments.AttachmentPart;

public class PlotClient {

    public PlotClient() {

        loadSCILibraries();
    }

    public void loadSCILibraries() {

        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns false on a bad service address or a remote or I/O failure. It returns true even when
     * no attachment came back and no file was written.
     */
    public boolean getContourMap(String pathto_outfile) {
        ContourPlotServiceSoapBindingStub binding = null;
        try {
            // A malformed URL or a failed service lookup ends the call with false before anything
            // is sent.
            binding = (ContourPlotServiceSoapBindingStub) new
                    ContourPlotServiceServiceLocator().getContourPlotService(new
                    URL(StartUp.SCIPLOTURL));
        } catch (MalformedURLException ex) {
            return false;
        }
        catch (ServiceException ex1) {
            return false;
        }
        // Time out after a minute
        binding.setTimeout(60000);
          
        Object obj = null;
        try {
            
            obj = binding.getContourMap();
            byte[] bb = null;
           
            // The attachments are read from the stub after the remote call, so this step has to
            // follow getContourMap.
            Object[] attachments = binding.getAttachments();
            for (int i = 0; i < attachments.length; i++) {
                AttachmentPart att = (AttachmentPart) attachments[i];
                DataHandler dh = att.getActivationDataHandler();
               
                BufferedInputStream bis = new BufferedInputStream(dh.
                        getInputStream());
                // bb is replaced on each pass, so with several attachments only the last one's
                // bytes reach the file.
                bb = bis.readAllBytes();
                bis.close();
            }

            if (bb != null) {
                
                // FileOutputStream creates or overwrites the file. Failing to open it raises an
                // IOException, which makes the method return false.
                OutputStream os = new FileOutputStream(pathto_outfile);
                os.write(bb);
               os.close();
               
            }
       
            return true;
        }
        catch (RemoteException ex) {
            System.out.println(".............. RemoteException ");
            return false;
        } catch (IOException ex) {
           System.out.println(".............. IOException ");
            return false;
        }
       

    }

    private void jbInit() throws Exception {
    }

    public static void main(String[] argv) {

        String serviceURL = "http://localhost:8086/ContourServices/services/ContourPlotService";
            
            String pathto_outfile="plotlayer.jpeg";
     
    // The plot is written to plotlayer.jpeg in the working directory. It is fetched from
    // StartUp.SCIPLOTURL.
    PlotClient pc= new PlotClient();
    pc.getContourMap(pathto_outfile);
    }
}
