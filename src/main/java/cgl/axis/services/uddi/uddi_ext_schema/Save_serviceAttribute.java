package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * A save_serviceAttribute request.
 */
public class Save_serviceAttribute implements java.io.Serializable {
}
