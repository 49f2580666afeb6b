/*
 * Checks that generateWsrmSoapMessage writes the WS-ReliableMessaging Sequence header with
 * identifier, message number, expiry, last-message mark and acknowledgement request, and that a
 * second call on the same message replaces that header instead of adding another.
 */
package cgl.narada.webservice.wsrm.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.junit.Test;

public class WsrmSoapWsrmMessageTest {

    /**
     * Counts matches of part, which is a regular expression; the limit of -1 keeps trailing empty
     * pieces, so a match at the very end is still counted.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    public void theSequenceHeaderIsWrittenAndReplacedOnTheNextCall() throws Exception {
        SOAPMessage message = MessageFactory.newInstance().createMessage();
        WsrmSoapWsrmMessage wsrm = new WsrmSoapWsrmMessage();

        // This call turns every optional part on and the second call turns them all off, so the
        // second envelope shows that the replacement also drops them.
        wsrm.generateWsrmSoapMessage(message, "urn:seq:1", 7, true, new Date(0), true, 6, true);
        String first = message.getSOAPPart().getEnvelope().toString();
        assertTrue(first, first.contains("<wsu:Identifier>urn:seq:1</wsu:Identifier><wsrm:MessageNumber>7</wsrm:MessageNumber><wsu:Expires>"));
        assertTrue(first, first.contains("<wsrm:LastMessage"));
        assertTrue(first, first.contains("<wsrm:AckRequested") && first.contains("<wsrm:MessageNumber>6</wsrm:MessageNumber>"));
        assertTrue(first, first.contains("xmlns:wsrm=\"http://schemas.xmlsoap.org/ws/2004/03/rm\""));

        wsrm.generateWsrmSoapMessage(message, "urn:seq:2", 8, false, null, false, 0, false);
        String second = message.getSOAPPart().getEnvelope().toString();
        // Exactly one Sequence start tag after the second call shows the header was replaced, not
        // added.
        assertEquals(second, 1, count(second, "<wsrm:Sequence"));
        assertTrue(second, second.contains("<wsu:Identifier>urn:seq:2</wsu:Identifier><wsrm:MessageNumber>8</wsrm:MessageNumber>"));
        assertFalse(second, second.contains("urn:seq:1") || second.contains("AckRequested") || second.contains("LastMessage"));
    }
}
