/*
 * Checks that StartUp fills its static settings from the web application's files when the embedded
 * server starts, and that a GetCapabilities request answers the sample capabilities file.
 */
package cgl.ogc.wms.services;

import static org.junit.Assert.assertEquals;

import cgl.ogc.wms.client.WMSClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

public class StartUpTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Test
    public void startUpReadsTheSettingsOfTheWebApplication() {
        // The application path must be the fresh copy the server runs from, not the source folder.
        assertEquals(server.folder().getPath(), new File(StartUp.APPLPATH).getPath());
        assertEquals("http://localhost:8080/wms/services/wfs", StartUp.WFSADDRESS);
        assertEquals("3045", StartUp.NBIP);
        assertEquals("240", StartUp.FRAMEHEIGTH);
    }

    @Test
    public void getCapabilityAnswersTheCapabilitiesDocument() throws Exception {
        WMSClient client = new WMSClient();
        client.setService_address(WebAppServer.URL + "/services/WMSServices");
        String expected = new String(Files.readAllBytes(new File(server.folder(), "sample_wms_capabilities.xml").toPath()), "UTF-8");
        // The answer must equal the file's text exactly; the request is built with null as its
        // argument.
        assertEquals(expected, client.GetCapability(new cgl.ogc.wms.client.RequestCreator().ceateGetCapabilitiesRequest(null)));
    }
}
