package cgl.narada.webservice.wsrm.converter;

import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 *	WsrmSoapUtil - class that implements a set simplified XML Document manipulation functions
 */

public class WsrmSoapUtil {
	/**
	 * All methods here work on the envelope passed in. The add, update, append and clean methods
	 * change it in place and return that same reference, so a caller may ignore the return value.
	 * Header methods need the envelope to already have a Header, because SAAJ getHeader returns
	 * null when there is none. When several header or body elements share a name, only the first
	 * in document order is read or changed.
	 */
	private static String moduleName = "WsrmSoapUtil: ";

	/**
	 *	addWsrmHeaderElement - Add Element to the SOAP Header
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemName		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function
	 *  @return						- modified with the Header Element SOAPEnvelope      	
	 */
	public static SOAPEnvelope addWsrmHeaderElement(SOAPEnvelope destEnvelope, Name elemName) throws Exception {
		// Adds a new header element on every call, even when one with this name already exists.
		// updateWsrmHeaderElement reuses an existing one instead.
		SOAPEnvelope returnEnvelope = destEnvelope;
		
		SOAPHeader returnHeader = returnEnvelope.getHeader();
		returnHeader.addHeaderElement(elemName);
		
		return returnEnvelope;
	}
	
	/**
	 *	addWsrmHeaderElement - Add Element to the SOAP Header
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemName		- SOAPEnvelope name for the Header element
	 *  @param		prefix   		- element prefix; for example, "SOAP-ENV"
	 *  @param		prefixUri		- element prefix URI;  for example,
	 *  							  "http://schemas.xmlsoap.org/soap/envelope/"
	 *  @param		textValue		- Header Element Value - String
	 *  @return						- modified with the Header Element SOAPEnvelope      	
	 */

	public static SOAPEnvelope addWsrmHeaderElement(SOAPEnvelope destEnvelope, String elemName, String prefix, String prefixUri, String textValue) throws Exception {
		SOAPEnvelope returnEnvelope = destEnvelope;
		
		SOAPHeader returnHeader = returnEnvelope.getHeader();
		
		// The new element is written with the given prefix bound to prefixUri. For example, prefix
		// "wsrm" gives an element written as wsrm:elemName in that namespace.
		Name headerElemName = returnEnvelope.createName(elemName, prefix, prefixUri);
		SOAPHeaderElement soapHeaderElement = returnHeader.addHeaderElement(headerElemName);
		
		// A null textValue leaves the new element empty rather than failing.
		if (textValue != null) {
			soapHeaderElement.addTextNode(textValue);
		}
		
		return returnEnvelope;
	}
	
	/**
	 *	addWsrmBodyElement - Add Element to the SOAP Body
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemName		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function
	 *  @return						- modified with the Body Element SOAPEnvelope      	
	 */
	public static SOAPEnvelope addWsrmBodyElement(SOAPEnvelope destEnvelope, Name elemName) throws Exception {
		// Like the Name-based header variant, this appends a body element on every call, so
		// repeated calls create duplicates.
		SOAPEnvelope returnEnvelope = destEnvelope;
		
		SOAPBody returnBody = returnEnvelope.getBody();
		returnBody.addBodyElement(elemName);
		
		return returnEnvelope;
	}
	
	/**
	 *	hasHeaderElement - does SOAP Header contain the element
	 *
	 *	@param		source			- Source SOAP Message with the element of interset
	 *  @param		localName		- Local name of the element we look for - for example, "Sequence"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @return						- true if element exists
	 */
	public static boolean hasHeaderElement(SOAPEnvelope source, String localName, String prefix, String prefixUri) throws Exception {
		SOAPEnvelope sourceEnvelope = source;
		SOAPHeader   sourceHeader = sourceEnvelope.getHeader();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		// Only presence is tested; the element's content is not examined.
		Iterator elemIter = sourceHeader.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return false;
		}
		else {
			return true;
		}
	}
	
	/**
	 *	getHeaderValue - get Element value from the SOAP Header
	 *
	 *	@param		source			- Source SOAP Message with the element of interset
	 *  @param		localName		- Local name of the element we look for - for example, "Sequence"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @return						- String if the element found and its value is not null, otherwise - null      	
	 */
	public static String getHeaderValue(SOAPEnvelope source, String localName, String prefix, String prefixUri) throws Exception {
		SOAPEnvelope sourceEnvelope = source;
		SOAPHeader   sourceHeader = sourceEnvelope.getHeader();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceHeader.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return null;
		}
		else {
			// Children of a SAAJ header are SOAPHeaderElements, so the cast holds. getValue gives
			// the element's text, or null when it has no text. A null result therefore means
			// either a missing element or an empty one.
			SOAPElement headerElem = (SOAPHeaderElement)elemIter.next();
			return headerElem.getValue();
		}
	}
	
	/**
	 *	getHeaderChildValueArray - get multiple Element value from the SOAP Header
	 *
	 *	@param		source			- Source SOAP Message with the element of interset
	 *  @param		localName		- Local name of the element we look for - for example, "Sequence"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @param		childLocalName	- Local name of the SOAP child element with the value we look for
	 *  @param		childPrefix		- Prefix of the SOAP child element with the value we look for
	 *  @param		childPrefixUri	- Prefix URI  of the SOAP child element with the value we look for
	 *  @return						- if we find multiple child elements we build
	 *	                            	 strings array and return it.
	 */
	public static String[] getHeaderChildValueArray(SOAPEnvelope source, String localName, String prefix, String prefixUri,
													String childLocalName, String childPrefix, String childPrefixUri) throws Exception {
		int numOfChild = 0;
		SOAPEnvelope sourceEnvelope = source;
		SOAPHeader   sourceHeader = sourceEnvelope.getHeader();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceHeader.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return null;
		}
		else {
			// Only the first matching header element is searched. Children under later elements
			// with the same name are not counted or returned.
			SOAPElement headerElem = (SOAPHeaderElement)elemIter.next();
			
			Name childName = source.createName(childLocalName, childPrefix, childPrefixUri);
			Iterator childIter = headerElem.getChildElements(childName);
			
			//count num of elem
			int i=0;
			// The child iterator gives no size, so this first pass only counts the children. A
			// fresh iterator with the same childName fills the array below, so the count and the
			// fill agree.
			while(childIter.hasNext()) {
				childIter.next();
				numOfChild++;
				i++;
			}
			
			childIter = headerElem.getChildElements(childName);
			// When no child matches, the result is null, not an empty array. For example, three
			// matching children holding 1, 2 and 3 give {"1","2","3"} in document order.
			if (! childIter.hasNext()) {
				return null;
			}
			else {
				String[] returnString = new String[numOfChild];
				int j=0;
				while(childIter.hasNext()) {
					SOAPElement childElem = (SOAPElement)childIter.next();
					// An entry is null where that child has no text, so entries must be checked
					// one by one.
					returnString[j++] = childElem.getValue();
				}
				
				return returnString;
			}
		}
	}
	
	/**
	 *	getHeaderChildValue - get Element value from the SOAP Header
	 *
	 *	@param		source			- Source SOAP Message with the element of interest
	 *  @param		localName		- Local name of the element we look for - for example, "Sequence"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @param		childLocalName	- Local name of the SOAP child element with the value we look for
	 *  @param		childPrefix		- Prefix of the SOAP child element with the value we look for
	 *  @param		childPrefixUri	- Prefix URI  of the SOAP child element with the value we look for
	 *  @return						- String if the element found and its value is not null, otherwise - null
	 */
	public static String getHeaderChildValue(SOAPEnvelope source, String localName, String prefix, String prefixUri,
													String childLocalName, String childPrefix, String childPrefixUri) throws Exception {
		SOAPEnvelope sourceEnvelope = source;
		SOAPHeader   sourceHeader = sourceEnvelope.getHeader();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceHeader.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return null;
		}
		else {
			// Only the first matching child's value is returned; further children with the same
			// name are ignored.
			SOAPElement headerElem = (SOAPHeaderElement)elemIter.next();
			
			Name childName = source.createName(childLocalName, childPrefix, childPrefixUri);
			Iterator childIter = headerElem.getChildElements(childName);
			
			if (! childIter.hasNext()) {
				return null;
			}
			else {
				SOAPElement childElem = (SOAPElement)childIter.next();
				return childElem.getValue();
			}
		}
	}
	
	/**
	 *	hasHeaderChildValue - does SOAP Header contain the child element
	 *
	 *	@param		source			- Source SOAP Message with the element of interset
	 *  @param		localName		- Local name of the element we look for - for example, "Sequence"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  					        	- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @param		childLocalName	- Local name of the SOAP child element with the value we look for
	 *  @param		childPrefix		- Prefix of the SOAP child element with the value we look for
	 *  @param		childPrefixUri	- Prefix URI  of the SOAP child element with the value we look for
	 *  @return						- true if the child is found, otherwise - false
	 */
	public static boolean hasHeaderChildValue(SOAPEnvelope source, String localName, String prefix, String prefixUri,
													String childLocalName, String childPrefix, String childPrefixUri) throws Exception {
		SOAPEnvelope sourceEnvelope = source;
		SOAPHeader   sourceHeader = sourceEnvelope.getHeader();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceHeader.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return false;
		}
		else {
			// Only the child's presence is tested, so a child with no text still gives true.
			SOAPElement headerElem = (SOAPHeaderElement)elemIter.next();
			
			Name childName = source.createName(childLocalName, childPrefix, childPrefixUri);
			Iterator childIter = headerElem.getChildElements(childName);
			
			if (! childIter.hasNext()) {
				return false;
			}
			else {
				return true;
			}
		}
	}
	
	/**
	 *	getBodyChildValue - get Element value from the SOAP Body
	 *
	 *	@param		source			- Source SOAP Message with the element of interset
	 *  @param		localName		- Local name of the element we look for - for example, "Acktification"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @param		childLocalName	- Local name of the SOAP child element with the value we look for
	 *  @param		childPrefix		- Prefix of the SOAP child element with the value we look for
	 *  @param		childPrefixUri	- Prefix URI  of the SOAP child element with the value we look for
	 *  @return						- String if the element found and its value is not null, otherwise - null      	
	 */
	public static String getBodyChildValue(SOAPEnvelope source, String localName, String prefix, String prefixUri,
													String childLocalName, String childPrefix, String childPrefixUri) throws Exception {
		SOAPEnvelope sourceEnvelope = source;
		SOAPBody   sourceBody = sourceEnvelope.getBody();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceBody.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return null;
		}
		else {
			// Same lookup as the header variants, but in the Body, so the first match is cast to
			// SOAPBodyElement.
			SOAPElement bodyElem = (SOAPBodyElement)elemIter.next();
			
			Name childName = source.createName(childLocalName, childPrefix, childPrefixUri);
			Iterator childIter = bodyElem.getChildElements(childName);
			
			if (! childIter.hasNext()) {
				return null;
			}
			else {
				SOAPElement childElem = (SOAPElement)childIter.next();
				return childElem.getValue();
			}
		}
	}
	
	/**
	 *	getChildAttributeValue - get Attribute value from the SOAP Header
	 *
	 *	@param		source			- Source SOAP Message with the element of interest
	 *  @param		localName		- Local name of the element we look for - for example, "Sequence"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @param		childLocalName	- Local name of the SOAP child element we look at
	 *  @param		childPrefix		- Prefix of the SOAP child element we look at
	 *  @param		childPrefixUri	- Prefix URI  of the SOAP child element we look at
	 *  @param		attLocalName	- Local name of the element Attribute with we look for
	 *  @param		attPrefix		- Prefix of the Attribute with we look for
	 *  @param		attPrefixUri	- Prefix URI of the Attribute with we look for
	 *  @return						- String if the element found and its Attribute not null, otherwise - null      	
	 */
	public static String getChildAttributeValue(SOAPEnvelope source, String localName, String prefix, String prefixUri,
													String childLocalName, String childPrefix, String childPrefixUri,
													String attLocalName, String attPrefix, String attPrefixUri) throws Exception {
		SOAPEnvelope sourceEnvelope = source;
		SOAPHeader   sourceHeader = sourceEnvelope.getHeader();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceHeader.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return null;
		}
		else {
			SOAPElement headerElem = (SOAPHeaderElement)elemIter.next();
			
			Name childName = source.createName(childLocalName, childPrefix, childPrefixUri);
			Iterator childIter = headerElem.getChildElements(childName);
			
			if (! childIter.hasNext()) {
				return null;
			}
			else {
				SOAPElement childElem = (SOAPElement)childIter.next();
				// getAttributeValue returns null when the child lacks the attribute. So a null
				// result covers a missing parent, a missing child and a missing attribute alike.
				Name attName = source.createName(attLocalName, attPrefix, attPrefixUri);
				return childElem.getAttributeValue(attName);
			}
		}
	}

	/**
	 *	getChildAttributeValueArray - get multiple Element Attribute value from the SOAP Header
	 *
	 *	@param		source			- Source SOAP Message with the element of interset
	 *  @param		localName		- Local name of the element we look for - for example, "Sequence"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @param		childLocalName	- Local name of the SOAP child element we look at
	 *  @param		childPrefix		- Prefix of the SOAP child element we look at
	 *  @param		childPrefixUri	- Prefix URI  of the SOAP child element we look at
	 *  @param		attLocalName	- Local name of the element Attribute with we look for
	 *  @param		attPrefix		- Prefix of the Attribute with we look for
	 *  @param		attPrefixUri	- Prefix URI of the Attribute with we look for
	 *  @return						- String array with the Attribute values of all child elements,
	 *	                              otherwise - null      	
	 */
	public static String[] getChildAttributeValueArray(SOAPEnvelope source, String localName, String prefix, String prefixUri,
													String childLocalName, String childPrefix, String childPrefixUri,
													String attLocalName, String attPrefix, String attPrefixUri) throws Exception {
		int numOfChild = 0;
		SOAPEnvelope sourceEnvelope = source;
		SOAPHeader   sourceHeader = sourceEnvelope.getHeader();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceHeader.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return null;
		}
		else {
			// Only the first matching header element is examined; see getHeaderChildValueArray for
			// the two-pass count and fill.
			SOAPElement headerElem = (SOAPHeaderElement)elemIter.next();
			
			Name childName = source.createName(childLocalName, childPrefix, childPrefixUri);
			Iterator childIter = headerElem.getChildElements(childName);
			
			//count num of elem
			int i=0;
			while(childIter.hasNext()) {
				childIter.next();
				numOfChild++;
				i++;
			}
			
			childIter = headerElem.getChildElements(childName);
			if (! childIter.hasNext()) {
				return null;
			}
			else {
				String[] returnString = new String[numOfChild];
				// The attribute Name is built once and reused for every child.
				Name attName = source.createName(attLocalName, attPrefix, attPrefixUri);
				int j=0;
				while(childIter.hasNext()) {
					SOAPElement childElem = (SOAPElement)childIter.next();
					// A child without the attribute leaves a null entry rather than being skipped.
					// The array length therefore always equals the number of matching children.
					returnString[j] = childElem.getAttributeValue(attName);
					j++;
				}
				
				return returnString;
			}
		}
	}
	
	/**
	 *	hasHeaderChild - does SOAP Header contain the child element
	 *
	 *	@param		source			- Source SOAP Message with the element of interset
	 *  @param		localName		- Local name of the element we look for - for example, "Sequence"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @param		childLocalName	- Local name of the SOAP child element we look for
	 *  @param		childPrefix		- Prefix of the SOAP child element we look for
	 *  @param		childPrefixUri	- Prefix URI  of the SOAP child element we look for
	 *  @return						- true if a child is found, otherwise - false      	
	 */
	public static boolean hasHeaderChild(SOAPEnvelope source, String localName, String prefix, String prefixUri,
													String childLocalName, String childPrefix, String childPrefixUri) throws Exception {
		SOAPEnvelope sourceEnvelope = source;
		SOAPHeader   sourceHeader = sourceEnvelope.getHeader();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceHeader.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return false;
		}
		else {
			// Presence only, the same test as hasHeaderChildValue.
			SOAPElement headerElem = (SOAPHeaderElement)elemIter.next();
			
			Name childName = source.createName(childLocalName, childPrefix, childPrefixUri);
			Iterator childIter = headerElem.getChildElements(childName);
			
			if (! childIter.hasNext()) {
				return false;
			}
			else {
				return true;
			}
		}
	}
	
	/**
	 *	hasBodyElement - does SOAP Body have an element we are lookin for
	 *
	 *	@param		source			- Source SOAP Message with the element of interset
	 *  @param		localName		- Local name of the element we look for - for example, "Acktification"
	 *  @param		prefix			- Prefix of the source element we look for - for example, "wsrm"
	 *  @param		prefixUri		- Prefix URI of the source element we look for
	 *  							- for example, "http://schemas.xmlsoap.org/ws/2004/03/rm"
	 *  @return						- true if the Element found, otherwise - false     	
	 */
	public static boolean hasBodyElement(SOAPEnvelope source, String localName, String prefix, String prefixUri) throws Exception {
		SOAPEnvelope sourceEnvelope = source;
		SOAPBody   sourceBody = sourceEnvelope.getBody();
		
		Name elemName = source.createName(localName, prefix, prefixUri);
		
		Iterator elemIter = sourceBody.getChildElements(elemName);
		if (! elemIter.hasNext()) {
			return false;
		}
		else {
			return true;
		}
	}
	
	/**
	 *	updateWsrmHeaderElement - update or add Element to the SOAP Header
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemName		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function
	 *  @param		textnode        - updated/new value of the Element
	 *  @return						- modified with the Header Element SOAPEnvelope      	
	 */
	public static SOAPEnvelope updateWsrmHeaderElement(SOAPEnvelope destEnvelope, Name elemName, String textnode) throws Exception {
		SOAPEnvelope returnEnvelope = destEnvelope;
		SOAPHeader   returnHeader   = returnEnvelope.getHeader();      
		
		// The first existing element with this name is reused; a new one is created only when none
		// exists.
		Iterator headerElem = returnHeader.getChildElements(elemName);
		SOAPHeaderElement updateElem = null;
		if(headerElem.hasNext()) {
			updateElem = (SOAPHeaderElement)headerElem.next();
		}
		else {
			updateElem = returnHeader.addHeaderElement(elemName);
		}
		
		// The content of a reused element is replaced: calling twice with "a" and then "b" leaves
		// "b". A null textnode only makes sure the element exists.
		if (textnode != null) {
			updateElem.removeContents();
			updateElem.addTextNode(textnode);
		}
		
		return returnEnvelope;
	}
	
	/**
	 *	updateWsrmBodyChildElement - update or add a child Element to the SOAP Body
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemName		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for parent element
	 *  @param		childElemName	- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for child element
	 *  @param		childTextnode   - updated/new value of the child Element
	 *  @return						- modified with the Body Element SOAPEnvelope      	
	 */
	public static SOAPEnvelope updateWsrmBodyChildElement(SOAPEnvelope destEnvelope, Name elemName, Name childElemName, String childTextnode) throws Exception {
		SOAPEnvelope returnEnvelope = destEnvelope;
		SOAPBody   returnBody   = returnEnvelope.getBody();      
		
		Iterator bodyElem = returnBody.getChildElements(elemName);
		SOAPBodyElement updateElem = null;
		if(bodyElem.hasNext()) {
			updateElem = (SOAPBodyElement)bodyElem.next();
		}
		else {
			updateElem = returnBody.addBodyElement(elemName);
		}
		
		// The child is looked up only under the reused or newly created body element.
		Iterator childElem = updateElem.getChildElements(childElemName);
		SOAPElement updateChild = null;
		if (childElem.hasNext()) {
			updateChild = (SOAPElement)childElem.next();
		}
		else {
			updateChild = updateElem.addChildElement(childElemName);
		}
		
		if (childTextnode != null) {
			updateChild.removeContents();
			updateChild.addTextNode(childTextnode);
		}
		
		return returnEnvelope;
	}
	
	/**
	 *	addWsrmHeaderChildElement - Add child element to a new or existing Header element
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemNameString	- SOAPEnvelope SOAP Header Element Name
	 *  @param		elemPrefix		- SOAPEnvelope SOAP Header Element Name Prefix
	 *  @param		elemNSURI		- SOAPEnvelope SOAP Header Element Name Space URI
	 *  @param		childName		- SOAPEnvelope SOAP Header child Element Name
	 *  @param		childPrefix		- SOAPEnvelope SOAP Header child Element Prefix
	 *  @param		childNSURI		- SOAPEnvelope SOAP Header child Element Name Space URI
	 *  @param		childTextnode	- updated/new value of the child Element
	 *  @return						- destEnvelope with added/modified child element
	 */
	public static SOAPEnvelope addWsrmHeaderChildElement(SOAPEnvelope destEnvelope, String elemNameString, String elemPrefix,
															String elemNSURI, String childName, String childPrefix, String childNSURI,
															String childTextnode) throws Exception {
		SOAPEnvelope returnEnvelope = destEnvelope;
		SOAPHeader   returnHeader   = returnEnvelope.getHeader();
		
		// Same reuse-or-create logic as updateWsrmHeaderChildElement, with the Names built here
		// from strings.
		Name elemName = returnEnvelope.createName(elemNameString, elemPrefix, elemNSURI);
		Iterator headerElem = returnHeader.getChildElements(elemName);
		SOAPHeaderElement updateElem = null;
		if(headerElem.hasNext()) {
			updateElem = (SOAPHeaderElement)headerElem.next();
		}
		else {
			updateElem = returnHeader.addHeaderElement(elemName);
		}
		
		Name childElemName = returnEnvelope.createName(childName, childPrefix, childNSURI);
		Iterator childElem = updateElem.getChildElements(childElemName);
		SOAPElement updateChild = null;
		if (childElem.hasNext()) {
			updateChild = (SOAPElement)childElem.next();
		}
		else {
			// A new child goes after the existing children, so the order of calls sets the child
			// order.
			updateChild = updateElem.addChildElement(childElemName);
		}
		
		// Replaces the content of a reused child.
		if (childTextnode != null) {
			updateChild.removeContents();
			updateChild.addTextNode(childTextnode);
		}
		
		return returnEnvelope;
	}
	
	/**
	 *	updateWsrmHeaderChildElement - update or add a child Element to the SOAP Header
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemName		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for parent element
	 *  @param		childElemName	- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for child element
	 *  @param		childTextnode   - updated/new value of the child Element
	 *  @return						- modified with the Header Element SOAPEnvelope      	
	 */
	public static SOAPEnvelope updateWsrmHeaderChildElement(SOAPEnvelope destEnvelope, Name elemName, Name childElemName, String childTextnode) throws Exception {
		SOAPEnvelope returnEnvelope = destEnvelope;
		SOAPHeader   returnHeader   = returnEnvelope.getHeader();
		
		Iterator headerElem = returnHeader.getChildElements(elemName);
		SOAPHeaderElement updateElem = null;
		if(headerElem.hasNext()) {
			updateElem = (SOAPHeaderElement)headerElem.next();
		}
		else {
			// When the parent is missing it is created first, so the child always ends up under a
			// parent.
			updateElem = returnHeader.addHeaderElement(elemName);
		}
		
		Iterator childElem = updateElem.getChildElements(childElemName);
		SOAPElement updateChild = null;
		if (childElem.hasNext()) {
			updateChild = (SOAPElement)childElem.next();
		}
		else {
			// New children go after existing ones, so callers control child order by call order.
			updateChild = updateElem.addChildElement(childElemName);
		}
		
		// Replaces the content of a reused child; a null childTextnode leaves it as it was.
		if (childTextnode != null) {
			updateChild.removeContents();
			updateChild.addTextNode(childTextnode);
		}
		
		return returnEnvelope;
	}
	

	/**
	 *	appendWsrmHeaderChildElement - append a child Element to an existing SOAP Header element
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemName		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for parent element
	 *  @param		childElemName	- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for child element
	 *  @param		attName1		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for the first attribute
	 *  @param		attValue1   	- The first attribute value
	 *  @param		attName2		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for the second attribute
	 *  @param		attValue2		- The second attribute value
	 *  @param		childTextnode   - value of the new child Element
	 *  @return						- modified with the Header Element SOAPEnvelope      	
	 */
	public static SOAPEnvelope appendWsrmHeaderChildElement(SOAPEnvelope destEnvelope, Name elemName,
															Name childElemName,
															Name attName1, String attValue1,
															Name attName2, String attValue2,
															String childTextnode) throws Exception {
		
		SOAPEnvelope returnEnvelope = destEnvelope;
		SOAPHeader   returnHeader   = returnEnvelope.getHeader();
		
		// Unlike the update methods, a new child is added even when one with the same name exists.
		// Repeated calls build a list of siblings under the first matching parent.
		Iterator headerElem = returnHeader.getChildElements(elemName);
		SOAPHeaderElement updateElem = null;
		if(headerElem.hasNext()) {
			updateElem = (SOAPHeaderElement)headerElem.next();
			SOAPElement appendChild = updateElem.addChildElement(childElemName);
			
			if (childTextnode != null) {
				appendChild.addTextNode(childTextnode);
			}
			
			// Each attribute is added only when its value is non-null; with a null value the
			// matching Name is not used.
			if (attValue1 != null) {
				appendChild.addAttribute(attName1, attValue1);
			} 
			
			if (attValue2 != null) {
				appendChild.addAttribute(attName2, attValue2);
			}
		}
		else {
			// When no parent with elemName exists, nothing is created and the envelope is returned
			// unchanged.
			return returnEnvelope;
		}
		
		
		return returnEnvelope;
	}
	
	/**
	 *	cleanWsrmHeaderChildElement - clean child elements from Parent Header element
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope with all Header elements
	 *  @param		elemName		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for parent element
	 *  @param		childElemName	- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function for child element
	 *
	 *	Note: function cleans all child elements that have the specified Name
	 */
	public static SOAPEnvelope cleanWsrmHeaderChildElement(SOAPEnvelope destEnvelope, Name elemName, Name childElemName) throws Exception {
		SOAPEnvelope returnEnvelope = destEnvelope;
		SOAPHeader   returnHeader   = returnEnvelope.getHeader();
		
		// Only the first matching parent is cleaned, and the parent itself is kept. A missing
		// parent leaves the envelope unchanged.
		Iterator headerElem = returnHeader.getChildElements(elemName);
		SOAPHeaderElement cleanElem = null;
		if(headerElem.hasNext()) {
			cleanElem = (SOAPHeaderElement)headerElem.next();
		}
		else {
			return returnEnvelope;
		}
		
		// Every child with childElemName under that parent is detached. Children with other names
		// stay.
		Iterator childElem = cleanElem.getChildElements(childElemName);
		SOAPElement cleanChild = null; 
		while (childElem.hasNext()) {
			cleanChild = (SOAPElement)childElem.next();
			cleanChild.detachNode();
			cleanChild = null;
		}
		
		return returnEnvelope;
	}
	
	/**
	 *	updateWsrmBodyElement - update or add Element to the SOAP Body
	 *
	 *	@param		destEnvelope	- Destination SOAP Message envelope
	 *  @param		elemName		- SOAPEnvelope Name object - created by the caller of the function
	 *								- thru SOAPEnvelope createName() function
	 *  @param		textnode        - updated/new value of the Element
	 *  @return						- modified with the Body Element SOAPEnvelope      	
	 */
	public static SOAPEnvelope updateWsrmBodyElement(SOAPEnvelope destEnvelope, Name elemName, String textnode) throws Exception {
		SOAPEnvelope returnEnvelope = destEnvelope;
		SOAPBody     returnBody   = returnEnvelope.getBody();      
		
		// Reuse-or-create as in the header variant; the text is replaced.
		Iterator bodyElem = returnBody.getChildElements(elemName);
		SOAPBodyElement updateElem = null;
		if(bodyElem.hasNext()) {
			updateElem = (SOAPBodyElement)bodyElem.next();
		}
		else {
			updateElem = returnBody.addBodyElement(elemName);
		}
		
		if (textnode != null) {
			updateElem.removeContents();
			updateElem.addTextNode(textnode);
		}
		
		return returnEnvelope;
	}
	
	/**
	 *	convertToLongArray - convert String array to long array
	 *
	 *	@param		convertString   - String array to parse
	 *  @return     long[]          - array of parsed long numbers 
	 */
	public static long[] convertToLongArray(String[] convertString) throws Exception {
		long[] returnlong = null;
		
		if(convertString == null) {
			System.out.println(moduleName + "ConvertString == null");
			return returnlong;
		}
		
		// One long per input string, in the same order.
		returnlong = new long[convertString.length];
		
		for (int i=0; i<convertString.length;i++){
			try {
				// For example, {"3","12"} gives {3,12}. A null or non-numeric entry makes
				// parseLong throw NumberFormatException. It is logged with the bad string and
				// rethrown, so no partly filled array is returned.
				returnlong[i] = Long.parseLong(convertString[i]);
			}
			catch (Exception  myExcep)  {
				System.out.println(moduleName + "Problems converting [" + convertString[i]);
				throw myExcep;
			}
			
		}
		
		return returnlong;
	}
	
	public static void main(String[] args) throws Exception {
		// Demonstration: builds an empty message and runs add and update with the same Name on the
		// header and then the body, printing the envelope after each step.
		MessageFactory factory = MessageFactory.newInstance();
		
		SOAPMessage testMessage = factory.createMessage();
		factory.createMessage();
		
		SOAPPart testSoapPart = testMessage.getSOAPPart();
		SOAPEnvelope testEnv = testSoapPart.getEnvelope();
		
		Name	   elemName = testEnv.createName("Test", "my", "http://my.com");
		
		
		testEnv = addWsrmHeaderElement(testEnv, elemName);
		System.out.println(testEnv);
		// The element added just above is found and reused here, so the header ends with one Test
		// element holding the text, not two.
		testEnv = updateWsrmHeaderElement(testEnv, elemName, "test text");
		System.out.println(testEnv);
		testEnv = addWsrmBodyElement(testEnv, elemName);
		System.out.println(testEnv);
		// Likewise reuses the body element added just above.
		testEnv = updateWsrmBodyElement(testEnv, elemName, "test text");
		System.out.println(testEnv);
	}
}
