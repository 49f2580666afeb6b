/*
 * Loads the web application's settings once, when the servlet container initialises this servlet,
 * and publishes them through static fields that other classes read directly. Configuration comes
 * from wmsclient.properties at the web application root. If the IEISSRUN setting switches it on,
 * two broker subscribers are then started.
 */
package cgl.ogc.wms.client;

import cgl.ogc.wms.client.services.ieiss.NBCntxtSubscriber;
import cgl.ogc.wms.client.services.ieiss.NBwfslSubscriber;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class StartUp extends HttpServlet {

    public static String APPLPATH, IEISSRUN, NB_WFSL_ADDRESS, NB_WFSL_PORT, TOPIC, WFSLADDRESS, IEISSADDRESS, SCIPLOTURL, VCRUNNER, VCWORKFLDEF, wsctxWSDL, wsctxRespondWSDL;
    public static ArrayList amilist;

    public void StartUp() {
    }

    public void init() throws ServletException {
        System.out.println("--------------  INTIALIZING PARAMETERS  ----------------");
        // A fresh empty list replaces any earlier one each time init runs.
        amilist = new ArrayList();

        Properties configr = new Properties();

        try {
            // The file is read before APPLPATH is set, so if it cannot be read, APPLPATH and every
            // property field keep their previous values (null on first start) and the error is
            // only printed.
            configr.load(new FileInputStream(this.getServletContext().getRealPath("/wmsclient.properties")));
            // Every user appends to APPLPATH directly, so it ends with a separator.
            APPLPATH = this.getServletContext().getRealPath("/") + File.separator;
            IEISSRUN = configr.getProperty("IEISSRUN");
            NB_WFSL_ADDRESS = configr.getProperty("NB_WFSL_ADDRESS");
            NB_WFSL_PORT = configr.getProperty("NB_WFSL_PORT");
            TOPIC = configr.getProperty("TOPIC");
            WFSLADDRESS = configr.getProperty("WFSLADDRESS");
            IEISSADDRESS = configr.getProperty("IEISSADDRESS");
            SCIPLOTURL = configr.getProperty("SCIPLOTURL");
            VCRUNNER = configr.getProperty("VCRUNNER");
            VCWORKFLDEF = configr.getProperty("VCWORKFLDEF");
            wsctxWSDL = configr.getProperty("wsctxWSDL");
            wsctxRespondWSDL = configr.getProperty("wsctxRespondWSDL");
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        // getProperty returns null when a key is absent, so the null check keeps a missing
        // IEISSRUN from throwing. The match is exact and case-sensitive: only "enabled" starts the
        // subscribers.
        if (IEISSRUN != null && IEISSRUN.equals("enabled")) {
            NBCntxtSubscriber nbCntxt = new NBCntxtSubscriber();
            // The WFS-L subscriber gets its address, port and topic from the properties just
            // loaded, so these may be null if the file lacked them.
            NBwfslSubscriber nbwfs = new NBwfslSubscriber(NB_WFSL_ADDRESS, NB_WFSL_PORT, TOPIC);
            System.out.println("RUNNING BROKER FOR WS-CNTXT SERVERS");
            nbCntxt.start();
            System.out.println("RUNNING BROKER FOR WFS-L SERVERS");
            nbwfs.start();
        }

    }

    public void destroy() {
    }

    public static void main(String[] args) {
        StartUp startup = new StartUp();
    }
}
