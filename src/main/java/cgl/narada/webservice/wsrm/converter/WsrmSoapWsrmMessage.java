package cgl.narada.webservice.wsrm.converter;

import java.text.DateFormat;
import java.util.Date;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 *	WsrmSoapWsrmMessage class that implements SOAP/WS-RM to Narada Event conversions
 */

public class WsrmSoapWsrmMessage extends WsrmSoapMessageBase {
	/**
	 * Builds the WS-RM Sequence and AckRequested header blocks on a SOAPMessage, changing it in
	 * place.
	 */
	private String localName = "WsrmMessage";
	
	/**
	 *	WsrmSoapWsrmMessage constructor
	 */
	public WsrmSoapWsrmMessage() {
		super();
		
		setExchangeType(2);
	}
	
	/**
	 *	generateWsrmSoapMessage - main interface to generate the SOAP message
	 *
	 *	@param		dest				- modified SOAPMessage 
	 *  @param      seqIdentifier		- Sequence Identifier
	 *  @param		messageNumberLong	- Message Number
	 *  @param		hasExpires			- has expired element
	 *  @param		expires				- expire time
	 *  @param		ackRequested		- ack is Requested
	 *  @param		ackMessageNumberLong  - Message number that is requested to be acknowledged
	 *  @param		isLastMessage		- is marked as the last message in WS-RM sequence
	 *
	 *	@return						- modified with the message event elements SOAPMessage      	
	 */
	public SOAPMessage generateWsrmSoapMessage(SOAPMessage dest, String seqIdentifier, long messageNumberLong, 
											   boolean hasExpires, Date expires, 
											   boolean ackRequested,
											   long ackMessageNumberLong,
											   boolean isLastMessage) throws Exception {
		// dest is changed in place; the returned reference is dest itself.
		SOAPMessage returnMessage = dest;
		SOAPPart    returnPart    = returnMessage.getSOAPPart();
		SOAPEnvelope returnEnvelope = returnPart.getEnvelope();
		
		//clean up existing WS-RM elements in the SOAP Header
		returnEnvelope = cleanWsrmElements(returnEnvelope);
		
		//prepare envelope for NS declaration
		initWsrmNameSpaceDeclaration(returnEnvelope);
		
		// The helpers below reuse an existing Sequence or Identifier and replace its text; the
		// clean-up above also drops the elements this call does not write again.
		returnMessage = generateWsrmSoapMessageSequence(returnMessage, seqIdentifier, Long.toString(messageNumberLong), hasExpires, expires, isLastMessage);
		
		//if ack is requested - add ack requested header Element
		if (ackRequested) {
			// AckRequested carries ackMessageNumberLong, not this message's own number; the
			// parameter is reused as a local. Both header blocks share the same seqIdentifier.
			messageNumberLong = ackMessageNumberLong;
			String messageNumber = Long.toString(messageNumberLong);
			
			returnMessage = generateWsrmSoapMessageAckRequested(returnMessage, seqIdentifier, messageNumber);
		}
		
		return returnMessage;
	}
	
	/**
	 *	generateWsrmSoapMessageSequence - generate SOAP Header/sequence element for WS-RM SequenceMessage
	 *
	 *	@param		dest				- modified SOAPMessage 
	 *  @param      seqIdentifier		- Sequence Identifier
	 *  @param		messageNumber		- Message Number
	 *  @param		hasExpires			- has expired element
	 *  @param		expires				- expire time
	 *  @param		isLastMessage		- is marked as the last message in WS-RM sequence
	 *
	 *	@return						- modified with the message event elements SOAPMessage      	
	 */
	public SOAPMessage generateWsrmSoapMessageSequence(SOAPMessage dest, String seqIdentifier, String messageNumber, 
													   boolean hasExpires, Date expires,
													   boolean isLastMessage) throws Exception {
		SOAPMessage returnMessage = dest;
		SOAPPart    returnPart    = returnMessage.getSOAPPart();
		// Every element goes into the Sequence header block; the block is created if the message
		// has none yet.
		SOAPEnvelope returnEnvelope = returnPart.getEnvelope();
		
		returnEnvelope.getHeader();
		
		//generate sequence header
		Name elemName = returnEnvelope.createName("Sequence", "wsrm", "http://schemas.xmlsoap.org/ws/2004/03/rm");
		
		//for Identifier element
		Name childElemName1 = returnEnvelope.createName("Identifier", "wsu", "http://schemas.xmlsoap.org/ws/2002/07/utility");      
		//for MessageNumber element
		Name childElemName2 = returnEnvelope.createName("MessageNumber", "wsrm", "http://schemas.xmlsoap.org/ws/2004/03/rm");
		
		//append Identifier (required)
		returnEnvelope = WsrmSoapUtil.updateWsrmHeaderChildElement(returnEnvelope, elemName, childElemName1, seqIdentifier);
		
	    //append MessageNumber element
		if (messageNumber.compareTo("-1") > 0){
			returnEnvelope = WsrmSoapUtil.updateWsrmHeaderChildElement(returnEnvelope, elemName, childElemName2, messageNumber);
		}
			
		// Children are appended in call order, so the Sequence block reads Identifier,
		// MessageNumber, Expires, LastMessage. Elements already present are reused in place, not
		// reordered.
		if (hasExpires) {
			//for Expires element
			Name childElemName3 = returnEnvelope.createName("Expires", "wsu", "http://schemas.xmlsoap.org/ws/2002/07/utility");
			// DateFormat.getInstance() uses the JVM default locale's SHORT date and time style, so
			// the Expires text depends on that locale. expires must be non-null when hasExpires is
			// true, because formatting a null Date throws.
			DateFormat dFormat = DateFormat.getInstance();
			
			returnEnvelope = WsrmSoapUtil.updateWsrmHeaderChildElement(returnEnvelope, elemName, childElemName3, dFormat.format(expires));
		}
		

		if (isLastMessage) {
			//for LastMessage element
			Name childElemName4 = returnEnvelope.createName("LastMessage", "wsrm", "http://schemas.xmlsoap.org/ws/2004/03/rm");
			
			// LastMessage is an empty marker element; null text adds no text node.
			returnEnvelope = WsrmSoapUtil.updateWsrmHeaderChildElement(returnEnvelope, elemName, childElemName4, null);
		}		
		return returnMessage;
	}
	
	/**
	 *	generateWsrmSoapMessageAckRequested - generate SOAP Header/AckRequested element for WS-RM SequenceMessage
	 *
	 *	@param		dest				- modified SOAPMessage 
	 *  @param      seqIdentifier		- Sequence Identifier
	 *  @param		messageNumber		- Message Number to be acknowledged
	 *
	 *	@return						- modified with the message event elements SOAPMessage      	
	 */
	public SOAPMessage generateWsrmSoapMessageAckRequested(SOAPMessage dest, String seqIdentifier, String messageNumber) throws Exception {
		SOAPMessage returnMessage = dest;
		SOAPPart    returnPart    = returnMessage.getSOAPPart();
		// The AckRequested block is created if missing, or reused with its children updated in
		// place.
		SOAPEnvelope returnEnvelope = returnPart.getEnvelope();
		
		returnEnvelope.getHeader();
		
		//generate ack requested header
		Name elemName = returnEnvelope.createName("AckRequested", "wsrm", "http://schemas.xmlsoap.org/ws/2004/03/rm");
		
		//for Identifier element
		Name childElemName1 = returnEnvelope.createName("Identifier", "wsu", "http://schemas.xmlsoap.org/ws/2002/07/utility");      
		//for MessageNumber element
		Name childElemName2 = returnEnvelope.createName("MessageNumber", "wsrm", "http://schemas.xmlsoap.org/ws/2004/03/rm");
		
		//append Identifier (required)
		returnEnvelope = WsrmSoapUtil.updateWsrmHeaderChildElement(returnEnvelope, elemName, childElemName1, seqIdentifier);
		
	    //append MessageNumber element
		returnEnvelope = WsrmSoapUtil.updateWsrmHeaderChildElement(returnEnvelope, elemName, childElemName2, messageNumber);
		

		// Unlike the Sequence block, Identifier and MessageNumber are always written here. A null
		// messageNumber leaves an empty MessageNumber element.
		return returnMessage;
	}
}
