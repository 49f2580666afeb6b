/*
 * Stand-in for the ShellWS workflow runner, which commands other machines to run the PI (pattern
 * informatics) and VC (Virtual California) codes and cannot be had here. submit answers a job id at
 * once. For the PI workflow it then computes the grid of the parameter line "minx maxx miny maxy
 * binsize yearfrom monthfrom dayfrom yearest monthest dayest yearto monthto dayto timesteps
 * magnitudefrom": for each grid point, column by column, the number of earthquakes of the WFS
 * stand-in's data (dated from..to, of at least the magnitude) in the cell of which it is the lower
 * left corner, over the largest such number. It writes the grid as "x y value" lines to
 * deltaP-<job>.xyz in the web application's folder and sets that file's URL into the context
 * manager under context://GIS/PI/<job>. Deployed as the Axis service ShellWS (server-config.wsdd);
 * its parameter contextManager is the context manager's address.
 */
package cgl.axis.services.runPI;

import cgl.axis.services.WSCTX.wsctx_schema.ContextIdentifierType;
import cgl.axis.services.WSCTX.wsctx_schema.ContextType;
import cgl.axis.services.WSCTX.wsctx_schema.SetContents;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortTypeServiceLocator;

import java.io.File;
import java.io.FileWriter;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;
import org.apache.axis.types.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ShellWSSoapBindingImpl {

    public String submit(String workflowDefinition, final String parameters) {
        final String job = UUID.randomUUID().toString();
        if (!"PI".equals(workflowDefinition)) {
            return job;
        }
        MessageContext context = MessageContext.getCurrentContext();
        HttpServletRequest request = (HttpServletRequest) context.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
        final File folder = new File(((HttpServlet) context.getProperty(HTTPConstants.MC_HTTP_SERVLET))
                .getServletContext().getRealPath("/"));
        final String url = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
                + request.getContextPath() + "/deltaP-" + job + ".xyz";
        final String contextManager = (String) context.getService().getOption("contextManager");
        Thread run = new Thread("PI job " + job) {
            public void run() {
                try {
                    FileWriter out = new FileWriter(new File(folder, "deltaP-" + job + ".xyz"));
                    out.write(grid(parameters.split(" ")));
                    out.close();
                    setContents(contextManager, "context://GIS/PI/" + job, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        run.setDaemon(true);
        run.start();
        return job;
    }

    private static String grid(String[] p) throws Exception {
        double minx = Double.parseDouble(p[0]);
        double maxx = Double.parseDouble(p[1]);
        double miny = Double.parseDouble(p[2]);
        double maxy = Double.parseDouble(p[3]);
        double bin = Double.parseDouble(p[4]);
        long from = millis(p[5], p[6], p[7]);
        long to = millis(p[11], p[12], p[13]);
        double magnitude = "null".equals(p[15]) ? 0 : Double.parseDouble(p[15]);
        // the grid of PiMapHelper: x = minx + i * bin, y = miny + j * bin, each point the lower left
        // corner of its cell
        int columns = (int) ((maxx - minx) / bin) + 1;
        int rows = (int) ((maxy - miny) / bin) + 1;
        int[][] counts = new int[columns][rows];
        int largest = 0;

        Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(ShellWSSoapBindingImpl.class.getResourceAsStream("/standin/wfs/Seismic.xml"));
        NodeList quakes = data.getElementsByTagName("cgl:Seismic");
        for (int k = 0; k < quakes.getLength(); k++) {
            Element quake = (Element) quakes.item(k);
            long date = Long.parseLong(text(quake, "cgl:DATE"));
            int i = (int) Math.floor((Double.parseDouble(text(quake, "gml:X")) - minx) / bin);
            int j = (int) Math.floor((Double.parseDouble(text(quake, "gml:Y")) - miny) / bin);
            if (date >= from && date <= to && Double.parseDouble(text(quake, "cgl:MAGNITUDE")) >= magnitude
                    && i >= 0 && i < columns && j >= 0 && j < rows) {
                largest = Math.max(largest, ++counts[i][j]);
            }
        }
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                lines.append(minx + i * bin).append(' ').append(miny + j * bin).append(' ')
                        .append(largest == 0 ? 0 : counts[i][j] / (double) largest).append('\n');
            }
        }
        return lines.toString();
    }

    private static long millis(String year, String month, String day) {
        return LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day))
                .atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private static String text(Element element, String name) {
        return element.getElementsByTagName(name).item(0).getTextContent().trim();
    }

    private static void setContents(String contextManager, String uri, String value) throws Exception {
        ContextManagerPortTypeServiceLocator locator = new ContextManagerPortTypeServiceLocator();
        locator.setContextManagerPortTypeEndpointAddress(contextManager);
        ContextType context = new ContextType();
        ContextIdentifierType id = new ContextIdentifierType();
        id.setValue(new URI(uri));
        context.setContextIdentifier(id);
        context.setMessageElement(new String[] {value});
        SetContents set = new SetContents();
        set.setContext(context);
        locator.getContextManagerPortType().setContents(set);
    }
}
