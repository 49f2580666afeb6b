package cgl.ogc.wms.capabilities;

import java.io.Reader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * The root of a WMS capabilities document; only its layer tree is read. The element names are set
 * in the package's Castor mapping (.castor.xml).
 */
public class WMS_Capabilities implements java.io.Serializable {

    private Capability capability;

    public Capability getCapability() {
        return capability;
    }

    public void setCapability(Capability capability) {
        this.capability = capability;
    }

    public static WMS_Capabilities unmarshal(Reader reader) throws MarshalException, ValidationException {
        return (WMS_Capabilities) Unmarshaller.unmarshal(WMS_Capabilities.class, reader);
    }
}
