package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * A delete_serviceAttribute request.
 */
public class Delete_serviceAttribute implements java.io.Serializable {
}
