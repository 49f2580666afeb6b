/*
 * Holds the four settings of a GetCapabilities request and writes them out as XML. Each setting's
 * type has just one constant, reached through valueOf or the constant itself. The fields start
 * null; RequestCreator sets all four before it calls marshal.
 */
package cgl.ogc.wms.requests.getCapabilities;

import cgl.ogc.wms.requests.getCapabilities.types.CapabilitiesStyleType;
import cgl.ogc.wms.requests.getCapabilities.types.ExceptionType;
import cgl.ogc.wms.requests.getCapabilities.types.ServiceType;
import cgl.ogc.wms.requests.getCapabilities.types.WmsVersionType;

import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * A GetCapabilities request. Its XML form is set in the package's Castor mapping (.castor.xml).
 */
public class GetCapabilities implements java.io.Serializable {

    private WmsVersionType version;
    private ServiceType service;
    private ExceptionType exceptions;
    private CapabilitiesStyleType style;

    public WmsVersionType getVersion() {
        return version;
    }

    public void setVersion(WmsVersionType version) {
        this.version = version;
    }

    public ServiceType getService() {
        return service;
    }

    public void setService(ServiceType service) {
        this.service = service;
    }

    public ExceptionType getExceptions() {
        return exceptions;
    }

    public void setExceptions(ExceptionType exceptions) {
        this.exceptions = exceptions;
    }

    public CapabilitiesStyleType getStyle() {
        return style;
    }

    public void setStyle(CapabilitiesStyleType style) {
        this.style = style;
    }

    /**
     * Castor's static Marshaller writes this bean to out. A validation failure raises
     * ValidationException and a write failure raises MarshalException, and both are left to the
     * caller.
     */
    public void marshal(Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }
}
