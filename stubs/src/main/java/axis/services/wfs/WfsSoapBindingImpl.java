/*
 * Stand-in for the WFS (a SOAP web feature service), which cannot be had here. getFeature answers a
 * GetFeature request with the GML feature collection of the requested type from the data files
 * shipped with it (standin/wfs/<type>.xml), keeping the features whose geometry meets the box of the
 * request's gml:coordinates and whose properties lie within its ogc:PropertyIsBetween filters. An
 * empty request gets every feature of the types of its service parameter featureTypes (the WFS-L).
 * Once the call is answered it also publishes the answer on the broker topic of its service
 * parameters broker.host, broker.port and broker.topic, between a line SOF and a line EOF, for
 * servers that take their features from the stream. Deployed as the Axis service wfs
 * (server-config.wsdd).
 */
package axis.services.wfs;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import standin.MessageBroker;

public class WfsSoapBindingImpl {

    public String getFeature(String request) throws Exception {
        String[] types;
        double[] box = {-Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        NodeList filters = null;
        if (request.trim().length() == 0) {
            // a request without a query asks for every feature of the service's feature types
            types = ((String) MessageContext.getCurrentContext().getService().getOption("featureTypes")).split(" ");
        } else {
            Document query = parse(new InputSource(new StringReader(request)));
            String type = ((Element) elements(query, "Query").item(0)).getAttribute("typeName");
            types = new String[] {type.substring(type.indexOf(':') + 1)};
            box = envelope(query.getDocumentElement());
            filters = elements(query, "PropertyIsBetween");
        }

        Document features = null;
        for (int t = 0; t < types.length; t++) {
            InputStream data = WfsSoapBindingImpl.class.getResourceAsStream("/standin/wfs/" + types[t] + ".xml");
            if (data == null) {
                throw new IllegalArgumentException("no feature type " + types[t]);
            }
            Document typeFeatures = parse(new InputSource(data));
            NodeList members = elements(typeFeatures, "featureMember");
            for (int i = members.getLength() - 1; i >= 0; i--) {
                Element member = (Element) members.item(i);
                if (!meets(envelope(member), box) || !within(member, filters)) {
                    member.getParentNode().removeChild(member);
                } else if (features != null) {
                    features.getDocumentElement().appendChild(features.importNode(member, true));
                }
            }
            if (features == null) {
                features = typeFeatures;
            }
        }
        StringWriter answer = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(features), new StreamResult(answer));
        publishWhenAnswered(answer.toString());
        return answer.toString();
    }

    private static void publishWhenAnswered(final String answer) {
        SOAPService service = MessageContext.getCurrentContext().getService();
        final String host = (String) service.getOption("broker.host");
        final String port = (String) service.getOption("broker.port");
        final String topic = (String) service.getOption("broker.topic");
        Thread publisher = new Thread("wfs answer on " + topic) {
            public void run() {
                try {
                    MessageBroker.publish(host, Integer.parseInt(port), topic, "SOF\n" + answer + "\nEOF");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        publisher.setDaemon(true);
        publisher.start();
    }

    private static Document parse(InputSource source) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(source);
    }

    private static NodeList elements(Node node, String localName) {
        return node instanceof Document ? ((Document) node).getElementsByTagNameNS("*", localName)
                : ((Element) node).getElementsByTagNameNS("*", localName);
    }

    private static String text(Node node, String localName) {
        return elements(node, localName).item(0).getTextContent().trim();
    }

    /** minx, miny, maxx, maxy of the gml:coord and gml:coordinates under the element. */
    private static double[] envelope(Element element) {
        double[] e = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        NodeList coords = elements(element, "coord");
        for (int i = 0; i < coords.getLength(); i++) {
            extend(e, Double.parseDouble(text(coords.item(i), "X")), Double.parseDouble(text(coords.item(i), "Y")));
        }
        NodeList coordinates = elements(element, "coordinates");
        for (int i = 0; i < coordinates.getLength(); i++) {
            StringTokenizer tuples = new StringTokenizer(coordinates.item(i).getTextContent());
            while (tuples.hasMoreTokens()) {
                String[] xy = tuples.nextToken().split(",");
                extend(e, Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
            }
        }
        return e;
    }

    private static void extend(double[] e, double x, double y) {
        e[0] = Math.min(e[0], x);
        e[1] = Math.min(e[1], y);
        e[2] = Math.max(e[2], x);
        e[3] = Math.max(e[3], y);
    }

    private static boolean meets(double[] a, double[] b) {
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    /** Every filter's property of the feature lies between its bounds. */
    private static boolean within(Element member, NodeList filters) {
        for (int i = 0; filters != null && i < filters.getLength(); i++) {
            Node filter = filters.item(i);
            NodeList property = elements(member, text(filter, "PropertyName"));
            if (property.getLength() == 0) {
                return false;
            }
            double value = Double.parseDouble(property.item(0).getTextContent().trim());
            if (value < Double.parseDouble(text(elements(filter, "LowerBoundary").item(0), "Literal"))
                    || value > Double.parseDouble(text(elements(filter, "UpperBoundary").item(0), "Literal"))) {
                return false;
            }
        }
        return true;
    }
}
