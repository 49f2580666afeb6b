package cgl.narada.webservice.wsrm.converter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;

/**
 * Base of the SOAP/WS-RM message converters: the kind of exchange a converter builds, and the
 * WS-RM (2004/03) header blocks of an envelope.
 */
public class WsrmSoapMessageBase {

    public static final String WSRM_NAMESPACE = "http://schemas.xmlsoap.org/ws/2004/03/rm";
    public static final String WSU_NAMESPACE = "http://schemas.xmlsoap.org/ws/2002/07/utility";

    private int exchangeType;

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    /**
     * Removes the header blocks in the WS-RM namespace, such as Sequence and AckRequested, and
     * returns the envelope.
     */
    public SOAPEnvelope cleanWsrmElements(SOAPEnvelope envelope) throws SOAPException {
        SOAPHeader header = envelope.getHeader();
        if (header == null) {
            return envelope;
        }
        List blocks = new ArrayList();
        for (Iterator i = header.getChildElements(); i.hasNext();) {
            Object child = i.next();
            if (child instanceof SOAPElement && WSRM_NAMESPACE.equals(((SOAPElement) child).getElementName().getURI())) {
                blocks.add(child);
            }
        }
        for (int i = 0; i < blocks.size(); i++) {
            ((Node) blocks.get(i)).detachNode();
        }
        return envelope;
    }

    /**
     * Declares the wsrm and wsu prefixes on the envelope.
     */
    public SOAPEnvelope initWsrmNameSpaceDeclaration(SOAPEnvelope envelope) throws SOAPException {
        envelope.addNamespaceDeclaration("wsrm", WSRM_NAMESPACE);
        envelope.addNamespaceDeclaration("wsu", WSU_NAMESPACE);
        return envelope;
    }
}
