/*
 * Turns a feature-info DOM into a GML FeatureCollection string and, for HTML, passes that string
 * through an XSLT stylesheet. Both public builders wrap the document's root element in
 * GMLFeatureCollection_Impl and walk its features. Each feature that has non-geometric properties
 * becomes one gml:featureMember. getFeatureInfoInHTML repeats the GML build and hands the text to
 * xsltTransformGetFeature, which parses it again and applies featureinfo2html.xsl from
 * StartUp.APPLPATH. No state is kept between calls.
 */
package cgl.ogc.wms.services;

import cgl.ogc.wms.gml.GMLFeature;
import cgl.ogc.wms.gml.GMLProperty;
import cgl.ogc.wms.gml_Impl.GMLFeatureCollection_Impl;
import cgl.ogc.wms.client.utils.Debug;
import cgl.ogc.wms.utils.XMLTools;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class TestFeatureCollection {

    /**
     * Builds the whole collection as text, with every feature and property element in the cgl
     * prefix. A feature whose getNoneGeoProperties returns null is skipped, so a feature with only
     * geometry produces no featureMember.
     */
    public String getFeatureInfoInGML(Document featureData) {
        Debug.debugMethodBegin();

        Element root_ = featureData.getDocumentElement();
        GMLFeatureCollection_Impl gfc = new GMLFeatureCollection_Impl(root_);

        // 20000 is only the starting capacity; the buffer grows when the output is longer.
        StringBuffer sb = new StringBuffer(20000);
        sb.append("<cgl:FeatureCollection xmlns:gml='http://www.opengis.net/gml' ");

        sb.append("xmlns:cgl='http://www.featurens.example' ");

        sb.append("xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' ");

        // The bounding box is the same fixed EPSG:4326 box on every response and is not computed
        // from the features.
        sb.append("><gml:boundedBy>");
        sb.append("<gml:Box srsName='EPSG:4326'>");
        sb.append("<gml:coordinates>6.0,47.0 16.1,55.0</gml:coordinates >");
        sb.append("</gml:Box></gml:boundedBy>");

        int cnt = 0;

        GMLFeature[] feat = gfc.getFeatures();

        for (int j = 0; j < feat.length; j++) {
            GMLProperty[] props = feat[j].getNoneGeoProperties();
            if (props != null) {
                cnt++;
                sb.append("<gml:featureMember>");

                sb.append("<cgl:" + feat[j].getFeatureTypeName());
                // Spaces in the feature id become underscores, so id "road 12" is written as
                // fid='road_12'. Type and property names go into tag names as they are, without
                // escaping.
                sb.append(" fid='" + (feat[j].getId()).replace(' ', '_') + "'>");
                for (int k = 0; k < props.length; k++) {
                    sb.append("<cgl:" + props[k].getName() + ">");
                    // Only the property value is XML escaped, so a value such as a<b is written as
                    // a&lt;b.
                    sb.append(XMLUtils.xmlEncodeString(String.valueOf(props[k].getPropertyValue())));
                    sb.append("</cgl:" + props[k].getName() + ">");
                }
                sb.append("</cgl:" + feat[j].getFeatureTypeName() + ">");
                sb.append("</gml:featureMember>");
            }

        }
        sb.append("</cgl:FeatureCollection>");

        Debug.debugSimpleMessage("---------SATRT ----------\n " + sb +
                "\n ------------ END ----------\n");
        String fir = sb.toString();
        Debug.debugMethodEnd();
        return fir;
    }

    /**
     * Produces the same GML text as getFeatureInfoInGML, except that a null feature array gives an
     * empty collection, and then converts that text to HTML with the stylesheet.
     */
    public String getFeatureInfoInHTML(Document featureData) {
        Debug.debugMethodBegin();
        try {
            Element root_ = featureData.getDocumentElement();
            GMLFeatureCollection_Impl gfc = new GMLFeatureCollection_Impl(root_);

            StringBuffer sb = new StringBuffer(20000);
            sb.append("<cgl:FeatureCollection xmlns:gml='http://www.opengis.net/gml' ");

            sb.append("xmlns:cgl='http://www.featurens.example' ");

            sb.append("xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' ");

            sb.append("><gml:boundedBy>");
            sb.append("<gml:Box srsName='EPSG:4326'>");
            sb.append("<gml:coordinates>6.0,47.0 16.1,55.0</gml:coordinates >");
            sb.append("</gml:Box></gml:boundedBy>");

            int cnt = 0;

            if (gfc.getFeatures() != null) {
                GMLFeature[] feat = gfc.getFeatures();

                for (int j = 0; j < feat.length; j++) {
                    GMLProperty[] props = feat[j].getNoneGeoProperties();
                    if (props != null) {
                        cnt++;
                        sb.append("<gml:featureMember>");

                        sb.append("<cgl:" + feat[j].getFeatureTypeName());
                        sb.append(" fid='" + (feat[j].getId()).replace(' ', '_') + "'>");
                        for (int k = 0; k < props.length; k++) {
                            sb.append("<cgl:" + props[k].getName() + ">");
                            sb.append(XMLUtils.xmlEncodeString(String.valueOf(props[k].getPropertyValue())));
                            sb.append("</cgl:" + props[k].getName() + ">");
                        }
                        sb.append("</cgl:" + feat[j].getFeatureTypeName() + ">");
                        sb.append("</gml:featureMember>");
                    }
                }
            }
            sb.append("</cgl:FeatureCollection>");

            Debug.debugSimpleMessage("---------SATRT ----------\n " + sb +
                    "\n ------------ END ----------\n");
            String fir = sb.toString();


            // The stylesheet is read from a file URL under StartUp.APPLPATH on each call. A
            // malformed URL raises MalformedURLException, an IOException, which makes this method
            // return null.
            URL url = new URL("file:///" + StartUp.APPLPATH + "/featureinfo2html.xsl");
            System.out.println("##############yeni###################### file : " + StartUp.APPLPATH + "featureinfo2html.xsl");

            // A failed transform inside xsltTransformGetFeature also gives null here, because that
            // method catches its own errors.
            fir = xsltTransformGetFeature(fir, url);
            Debug.debugSimpleMessage("fir : " + fir);

            Debug.debugMethodEnd();
            return fir;
        } catch (IOException ex) {
            Debug.debugException(ex, "IOException");
            Debug.debugMethodEnd();
            return null;
        }
    }

    /**
     * Parses capa into a DOM, compiles the stylesheet at xslt and writes the transformed result to
     * a string. A new factory and transformer are created on every call, so nothing is cached
     * between requests.
     */
    public String xsltTransformGetFeature(String capa, URL xslt) {
        Debug.debugMethodBegin();
        String out = null;
        try {
            // The string is parsed back into a DOM before transforming. Markup that is not well
            // formed fails here with a SAXException.
            Document document = XMLTools.parse(new StringReader(capa));

            TransformerFactory tFactory =
                    TransformerFactory.newInstance();

            // Compiling happens here; a missing or invalid stylesheet throws
            // TransformerConfigurationException, which is caught below as a TransformerException.
            Transformer transformer =
                    tFactory.newTransformer(new StreamSource(xslt.toExternalForm()));

            StringWriter sw = new StringWriter();

            transformer.transform(new DOMSource(document),
                    new StreamResult(sw));

            out = sw.toString();

            Debug.debugSimpleMessage("xslt transformation is finished ........");
            Debug.debugMethodEnd();
        } catch (TransformerException ex) {
            Debug.debugException(ex, "TransformerException................");
            Debug.debugMethodEnd();
            ex.printStackTrace();
        } catch (TransformerFactoryConfigurationError ex) {
            Debug.debugSimpleMessage("TransformerFactoryConfigurationError................");
            Debug.debugMethodEnd();
            ex.printStackTrace();
        } catch (SAXException ex) {
            Debug.debugException(ex, "TransformerException................");
            Debug.debugMethodEnd();
            ex.printStackTrace();
        } catch (IOException ex) {
            Debug.debugException(ex, "TransformerException................");
            Debug.debugMethodEnd();
            ex.printStackTrace();
        }
        // out stays null when any of the caught failures happened, so callers get null instead of
        // an exception.
        return out;
    }

    /**
     * Only constructs an instance and calls none of its methods.
     */
    public static void main(String[] args) {
        TestFeatureCollection tf = new TestFeatureCollection();

    }
}
