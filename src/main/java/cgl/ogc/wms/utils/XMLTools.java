/*
 * Builds namespace-aware W3C DOM documents from a character reader or a file path; both public
 * methods wrap their input in a SAX InputSource and pass it to one private method that makes a new
 * parser factory on each call.
 */
package cgl.ogc.wms.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML into namespace-aware DOM documents.
 */
public class XMLTools {

    public static Document parse(Reader reader) throws SAXException, IOException {
        return parse(new InputSource(reader));
    }

    public static Document parse(String filePath) throws IOException, SAXException {
        InputStream in = new FileInputStream(filePath);
        try {
            return parse(new InputSource(in));
        } finally {
            // This method opened the stream, so it closes it even when parsing throws; the Reader
            // overload leaves closing to its caller.
            in.close();
        }
    }

    private static Document parse(InputSource source) throws SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            return builder.parse(source);
        } catch (ParserConfigurationException e) {
            // A parser setup failure is rethrown as SAXException, so callers handle a single parse
            // error type.
            throw new SAXException(e);
        }
    }
}
