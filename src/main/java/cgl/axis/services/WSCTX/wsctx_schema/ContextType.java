/*
 * Holds one WS-Context context as a plain bean: an identifier, an array of message-element strings
 * and two service references, each with a getter and setter pair. Arrays and references are stored
 * and returned as given, so a caller who changes a returned array changes this context. Every
 * field is null until set.
 */
package cgl.axis.services.WSCTX.wsctx_schema;

import cgl.axis.services.WSCTX.wsrm_schema.ServiceRefType;

/**
 * A context: its identifier, its content (the message elements) and the services it concerns.
 */
public class ContextType implements java.io.Serializable {

    private ContextIdentifierType contextIdentifier;
    private String[] messageElement;
    /**
     * contextManager and contextService are both ServiceRefType, so each carries only a name
     * string.
     */
    private ServiceRefType contextManager;
    private ServiceRefType contextService;

    public ContextIdentifierType getContextIdentifier() {
        return contextIdentifier;
    }

    public void setContextIdentifier(ContextIdentifierType contextIdentifier) {
        this.contextIdentifier = contextIdentifier;
    }

    public String[] getMessageElement() {
        return messageElement;
    }

    public void setMessageElement(String[] messageElement) {
        this.messageElement = messageElement;
    }

    public ServiceRefType getContextManager() {
        return contextManager;
    }

    public void setContextManager(ServiceRefType contextManager) {
        this.contextManager = contextManager;
    }

    public ServiceRefType getContextService() {
        return contextService;
    }

    public void setContextService(ServiceRefType contextService) {
        this.contextService = contextService;
    }
}
