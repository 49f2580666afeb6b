/*
 * Turns GML geometry held in a DOM into flat vectors of coordinate strings, and writes DOM
 * documents out as SVG or as XSL-transformed files. Both getCoordinates overloads hand the root
 * element to GMLAdapter.getAllGeoData. That call yields a table from GML element names to
 * GMLGeometry arrays, and the overloads then pick one geometry kind in the fixed order point,
 * linear ring, line string. save and createSVG work on files instead: save pretty-prints a
 * document through the Batik SVG transcoder into the application folder set by StartUp, and
 * createSVG runs an XSL stylesheet over a GML file.
 */
package cgl.ogc.wms.services;

import cgl.ogc.wms.gml.GMLGeometry;
import cgl.ogc.wms.gml.GMLLineString;
import cgl.ogc.wms.gml.GMLLinearRing;
import cgl.ogc.wms.gml.GMLPoint;
import cgl.ogc.wms.gml_Impl.GMLAdapter;
import cgl.ogc.wms.client.utils.Debug;
import cgl.ogc.wms.utils.XMLTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.svg2svg.SVGTranscoder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

class SVGGenerating {

    /**
     * Gives the same result as getCoordinates(Document).
     */
    public Vector getgeomElements(Document featureinfo){
        // Delegates to the Document overload, so the first element of the result may be a geometry
        // type name rather than coordinates.
        return getCoordinates(featureinfo);

    }


    /**
     * Only the first geometry kind that is present and non-empty is returned; for example, a
     * document holding both points and line strings yields just the points. Points give
     * ["gml:Point", c1, c2, ...] and linear rings give ["gml:LinearRing", ...], but line strings
     * add no type name, so callers must tell the kinds apart by the first element. An empty vector
     * comes back when no kind matches.
     */
    public Vector getCoordinates(Document feature){
        GMLAdapter gh = new GMLAdapter();
        Hashtable geodatalist = new Hashtable();
        Vector geomelements = new Vector();
        String value = null;
            Element root = feature.getDocumentElement();
            geodatalist = gh.getAllGeoData(root);
            // the geometry type name comes first (except for line strings), followed by its coordinates
            if((geodatalist.get("gml:Point"))!=null && ((GMLGeometry[])geodatalist.get("gml:Point")).length>0){
                GMLGeometry[] point = (GMLGeometry[])geodatalist.get("gml:Point");
                geomelements.add("gml:Point");
                for(int i=0;i<point.length;i++){
                        // A point without a coordinates element uses its single coord instead,
                        // written as X and Y joined by a comma. A point with neither is skipped,
                        // so the vector can hold fewer entries than there are points.
                        if((((GMLPoint)point[i]).getCoordinates())!=null) {
                            value = (((GMLPoint)point[i]).getCoordinates().getCoordinates());
                            System.out.println("VALUE coordinates: "+value);
                            geomelements.add(value);
                        }
                        else if (((GMLPoint)point[i]).getCoord() != null){
                            geomelements.add(((GMLPoint)point[i]).getCoord().getX() + ","+((GMLPoint)point[i]).getCoord().getY());
                        }
                }
            }
            else if((geodatalist.get("gml:LinearRing"))!=null && ((GMLGeometry[])geodatalist.get("gml:LinearRing")).length>0){
                GMLGeometry[] linearrings = (GMLGeometry[])geodatalist.get("gml:LinearRing");
                geomelements.add("gml:LinearRing");
                for(int i=0;i<linearrings.length;i++){
                    if((((GMLLinearRing)linearrings[i]).getCoordinates())!=null) {
                        value = (((GMLLinearRing)linearrings[i]).getCoordinates().getCoordinates());
                        geomelements.add(value);
                    }
                }
            }
            else if((geodatalist.get("gml:LineString"))!=null && ((GMLGeometry[])geodatalist.get("gml:LineString")).length>0){
                GMLGeometry[] linestrings = (GMLGeometry[])geodatalist.get("gml:LineString");
                for(int i=0;i<linestrings.length;i++){
                    if((((GMLLineString)linestrings[i]).getCoordinates())!=null) {
                        value = (((GMLLineString)linestrings[i]).getCoordinates().getCoordinates());
                        geomelements.add(value);
                    }
                }
            }
        return geomelements;
    }


    /**
     * Reads geometry from the file named seismic.txt and, unlike the Document overload, returns
     * only coordinate strings with no type name. The result is null when the file fails to parse
     * or when no ring or line string list is found.
     */
    public Vector getCoordinates(){
        GMLAdapter gh = new GMLAdapter();
        Hashtable geodatalist = new Hashtable();
        Vector ret = null;
        Vector linestring = new Vector();
        String value;
        Document doc=null;
        try{
            doc = XMLTools.parse("seismic.txt");
            Element root = doc.getDocumentElement();
            geodatalist = gh.getAllGeoData(root);
            // points are collected but not returned
            if((geodatalist.get("gml:Point"))!=null){
                GMLGeometry[] linestrings = (GMLGeometry[])geodatalist.get("gml:Point");
                for(int i=0;i<linestrings.length;i++){
                    if((((GMLPoint)linestrings[i]).getCoordinates())!=null) {
                        value = (((GMLPoint)linestrings[i]).getCoordinates().getCoordinates());
                        linestring.add(value);
                    }
                }
            }
            else if((geodatalist.get("gml:LinearRing"))!=null){
                GMLGeometry[] linestrings = (GMLGeometry[])geodatalist.get("gml:LinearRing");
                for(int i=0;i<linestrings.length;i++){
                    if((((GMLLineString)linestrings[i]).getCoordinates())!=null) {
                        value = (((GMLLineString)linestrings[i]).getCoordinates().getCoordinates());
                        linestring.add(value);
                    }
                }
                ret = linestring;
            }
            else if((geodatalist.get("gml:LineString"))!=null){
                GMLGeometry[] linestrings = (GMLGeometry[])geodatalist.get("gml:LineString");
                for(int i=0;i<linestrings.length;i++){
                    if((((GMLLineString)linestrings[i]).getCoordinates())!=null) {
                        value = (((GMLLineString)linestrings[i]).getCoordinates().getCoordinates());
                        linestring.add(value);
                    }
                }
                ret = linestring;
            }
        }
        catch(SAXException ex){
            // Parse and read failures are swallowed and reported as a null result, the same value
            // returned when nothing was found.
            ret=null;
        }
        catch(IOException ex){
            ret=null;
        }
        return ret;
    }

    /**
     * Serialises the DOM as SVG text through Batik's SVGTranscoder into map.svg under
     * StartUp.APPLPATH, replacing any earlier file, and returns that path. APPLPATH is set by
     * StartUp.init, so before init runs the path begins with "null". Transcoder errors propagate
     * to the caller.
     */
    public String save(Document document)throws Exception{
        // Encode the document.
        FileOutputStream outputS =
            new FileOutputStream(StartUp.APPLPATH+"/map.svg");
        // The encoding is fixed to UTF-8, so the written bytes do not depend on the platform
        // default.
        Writer outS = new OutputStreamWriter(outputS, "UTF-8");
        TranscoderInput inputS   = new TranscoderInput(document);
        TranscoderOutput outputS2 = new TranscoderOutput(outS);
        SVGTranscoder t = new SVGTranscoder();
        t.transcode(inputS, outputS2);
        outputS.flush();
        outputS.close();
        outS.flush();
        outS.close();
        return StartUp.APPLPATH+"/map.svg";
    }

    /**
     * Transforms a sample GML file with an XSL stylesheet.
     ********************************************************************/
    public void createSVG(){
        // Parses the GML file with a JAXP builder, applies the stylesheet to it and writes the
        // result file. Any parse, configuration or transform error is logged through Debug, and
        // the method then returns normally.
        Debug.debugMethodBegin();
        //
        // Use JAXP for XML parsing
        //
        Document doc;
         DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
         try{
            DocumentBuilder db = dbf.newDocumentBuilder();
            doc = db.parse(new File("C:\\jbproject\\deegreewmstest\\Rivers_3.gml"));
            // Use a Transformer for output
            TransformerFactory factory  = TransformerFactory.newInstance();
            Transformer oTransformer =
            factory.newTransformer(new StreamSource(new File("C:\\deegreewms\\WEB-INF\\xml\\featureinfo2html.xsl")));
            oTransformer.transform(new DOMSource(doc), new StreamResult(new File("C:\\svgs\\aaa")));
         } catch (TransformerException ex) {
            Debug.debugException(ex, "TransformerException ....");
            Debug.debugMethodEnd();
         } catch (TransformerFactoryConfigurationError ex) {
            Debug.debugSimpleMessage("TransformerException ....");
            Debug.debugMethodEnd();
         }catch (IOException ex) {
            Debug.debugException(ex, "TransformerException ....");
            Debug.debugMethodEnd();
         }catch (SAXException ex) {
            Debug.debugException(ex, "TransformerException ....");
            Debug.debugMethodEnd();
         }catch (ParserConfigurationException ex) {
            Debug.debugException(ex, "TransformerException ....");
            Debug.debugMethodEnd();
         }

    }


    /**
     * Runs createSVG once; this path does not read any StartUp field, so no servlet setup is
     * needed first.
     */
    public static void main(String[] args)throws Exception{
        SVGGenerating gen = new SVGGenerating();
        gen.createSVG();
    }

}
