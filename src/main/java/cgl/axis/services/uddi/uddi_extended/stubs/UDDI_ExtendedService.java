package cgl.axis.services.uddi.uddi_extended.stubs;

/**
 * The no-argument getter connects to the address reported by getUDDI_ExtendedAddress; the
 * URL-taking getter aims one proxy elsewhere.
 */
public interface UDDI_ExtendedService extends javax.xml.rpc.Service {

    /**
     * Gets the uDDI_ExtendedAddress attribute of the UDDI_ExtendedService object
     *
     * @return The uDDI_ExtendedAddress value
     */
    public java.lang.String getUDDI_ExtendedAddress();

    /**
     * Gets the uDDI_Extended attribute of the UDDI_ExtendedService object
     *
     * @return The uDDI_Extended value
     */
    public cgl.axis.services.uddi.uddi_extended.stubs.UDDI_Extended getUDDI_Extended() throws javax.xml.rpc.ServiceException;

    /**
     * Gets the uDDI_Extended attribute of the UDDI_ExtendedService object
     *
     * @return The uDDI_Extended value
     */
    public cgl.axis.services.uddi.uddi_extended.stubs.UDDI_Extended getUDDI_Extended(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
