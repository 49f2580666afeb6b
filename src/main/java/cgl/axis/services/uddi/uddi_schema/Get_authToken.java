package cgl.axis.services.uddi.uddi_schema;

/**
 * A get_authToken request.
 */
public class Get_authToken implements java.io.Serializable {
}
