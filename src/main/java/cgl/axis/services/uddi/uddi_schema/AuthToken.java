package cgl.axis.services.uddi.uddi_schema;

/**
 * The answer to get_authToken.
 */
public class AuthToken implements java.io.Serializable {
}
