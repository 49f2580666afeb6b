package cgl.axis.services.WSCTX.wsctx_schema;

/**
 * The reply to a request the manager could not carry out.
 */
public class FaultType implements java.io.Serializable {
}
