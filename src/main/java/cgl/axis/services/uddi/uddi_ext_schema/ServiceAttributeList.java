package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * Service attributes found.
 */
public class ServiceAttributeList implements java.io.Serializable {
}
