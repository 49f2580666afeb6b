package cgl.ogc.wms.services.requesthandlers;

import cgl.ogc.wms.services.StartUp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * GetCapabilitiesRequestHandler.java
 *
 * This class processes GetCapabilities request of the web map service
 * according to OGC Web Map Service specifications.
 */
public class GetCapabilitiesRequestHandler {
    /**
     * Stays null until the constructor has read the whole file.
     */
    String capability;

    /**
     * Creates a new GetCapabilitiesRequestHandler object.
     */
    public GetCapabilitiesRequestHandler() {
    }

    /**
     * Creates a new GetCapabilitiesRequestHandler object.
     *
     * @param request getCapabilities request of web map service conforming to OGC specifications.
     */
    public GetCapabilitiesRequestHandler(String request) {
        // This local shadows the field, so the field is set only after a complete read. An
        // IOException part-way through leaves it null.
        String capability = "";

        try {
            System.out.println(StartUp.APPLPATH + "/sample_wms_capabilities.xml");

            // The request is never parsed. The response is always the contents of this file.
            FileInputStream fin = new FileInputStream(StartUp.APPLPATH +
                    "/sample_wms_capabilities.xml");
            // Decodes with the platform default charset.
            BufferedReader myInput = new BufferedReader(new InputStreamReader(
                        fin));
            String thisLine;

            while ((thisLine = myInput.readLine()) != null) {
                // Each line is re-terminated with "\n", so the original line endings become LF and
                // the last line also ends with one.
                capability = capability.concat(thisLine + "\n");
            }
            myInput.close();

            this.capability = capability;
        } catch (IOException ex) {
            // capability stays null when the file cannot be read
        }
    }

    /**
     * Returns the capabilities of web map services built on the geo video server.
     *
     * @return  Capabilities of the web map service in XML format.
     */
    public String getCapability() {
        return capability;
    }

    public static void main(String[] args) {
        // The no-argument constructor leaves capability null.
        new GetCapabilitiesRequestHandler();
    }
}
