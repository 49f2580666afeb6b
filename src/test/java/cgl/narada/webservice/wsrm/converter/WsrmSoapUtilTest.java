/*
 * Checks WsrmSoapUtil's header updates on SAAJ envelopes. The first test captures what main prints
 * by swapping System.out for a buffer, restores it in a finally block, and splits the output into
 * lines, one envelope per line. The second test calls each update method twice with the same names
 * and checks that the later value is the one kept.
 */
package cgl.narada.webservice.wsrm.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPEnvelope;

import org.junit.Test;

public class WsrmSoapUtilTest {

    @Test
    public void mainPrintsTheEnvelopeAfterEachStep() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so each println from main reaches the buffer.
        System.setOut(new PrintStream(buffer, true));
        try {
            WsrmSoapUtil.main(new String[0]);
        } finally {
            // System.out is restored even when main throws, so later tests still print to the
            // console.
            System.setOut(out);
        }
        // \R matches any line break, so the count holds whatever line separator the platform uses.
        String[] envelopes = buffer.toString().trim().split("\\R");
        assertEquals(4, envelopes.length);
        assertTrue(envelopes[0].contains("<soapenv:Header><my:Test") && envelopes[0].contains("<soapenv:Body/>"));
        // the update reuses the header element instead of adding a second one
        assertTrue(envelopes[1].contains("xmlns:my=\"http://my.com\">test text</my:Test></soapenv:Header>"));
        // Splitting on the start tag and subtracting one counts its occurrences: two parts mean
        // one element.
        assertEquals(1, envelopes[1].split("<my:Test").length - 1);
        assertTrue(envelopes[3].contains("<soapenv:Body><my:Test xmlns:my=\"http://my.com\">test text</my:Test></soapenv:Body>"));
    }

    @Test
    public void anUpdateReplacesTheValueOfTheElementAndOfItsChild() throws Exception {
        SOAPEnvelope envelope = MessageFactory.newInstance().createMessage().getSOAPPart().getEnvelope();
        Name sequence = envelope.createName("Sequence", "wsrm", "http://schemas.xmlsoap.org/ws/2004/03/rm");
        Name number = envelope.createName("MessageNumber", "wsrm", "http://schemas.xmlsoap.org/ws/2004/03/rm");
        Name test = envelope.createName("Test", "my", "http://my.com");
        // A second call with the same parent and child names must leave MessageNumber holding 2
        // inside Sequence.
        WsrmSoapUtil.updateWsrmHeaderChildElement(envelope, sequence, number, "1");
        WsrmSoapUtil.updateWsrmHeaderChildElement(envelope, sequence, number, "2");
        WsrmSoapUtil.updateWsrmHeaderElement(envelope, test, "old");
        WsrmSoapUtil.updateWsrmHeaderElement(envelope, test, "new");
        String xml = envelope.toString();
        assertTrue(xml, xml.contains("<wsrm:MessageNumber>2</wsrm:MessageNumber></wsrm:Sequence>"));
        assertTrue(xml, xml.contains("\">new</my:Test>"));
    }
}
