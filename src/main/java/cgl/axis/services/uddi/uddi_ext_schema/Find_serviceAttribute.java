package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * A find_serviceAttribute request.
 */
public class Find_serviceAttribute implements java.io.Serializable {
}
