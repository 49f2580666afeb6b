package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * A get_serviceAttributeDetail request.
 */
public class Get_serviceAttributeDetail implements java.io.Serializable {
}
