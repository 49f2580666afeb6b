package cgl.axis.services.uddi.uddi_ext_schema;

/**
 * Service attributes with their details.
 */
public class ServiceAttributeDetail implements java.io.Serializable {
}
