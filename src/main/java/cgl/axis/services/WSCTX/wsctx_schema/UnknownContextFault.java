package cgl.axis.services.WSCTX.wsctx_schema;

/**
 * The reply to a request for a context the manager does not know.
 */
public class UnknownContextFault implements java.io.Serializable {
}
