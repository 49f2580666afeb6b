package cgl.axis.services.uddi.uddi_schema;

/**
 * A delete_service request.
 */
public class Delete_service implements java.io.Serializable {
}
