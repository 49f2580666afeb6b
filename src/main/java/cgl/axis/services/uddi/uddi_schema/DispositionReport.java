package cgl.axis.services.uddi.uddi_schema;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

/**
 * A registry error, such as E_invalidKeyPassed or E_unsupported. It travels as a SOAP fault whose
 * code is the error code in this package's namespace.
 */
public class DispositionReport extends AxisFault {

    public static final String NAMESPACE = "http://uddi_schema.uddi.services.axis.cgl";

    public DispositionReport() {
    }

    public DispositionReport(String errorCode, String message) {
        super(new QName(NAMESPACE, errorCode), message, null, null);
    }

    /**
     * Gives the DispositionReport a fault from the registry carries, or the fault itself when it is
     * another failure.
     */
    public static AxisFault fromFault(AxisFault fault) {
        QName code = fault.getFaultCode();
        if (code != null && NAMESPACE.equals(code.getNamespaceURI())) {
            return new DispositionReport(code.getLocalPart(), fault.getFaultString());
        }
        return fault;
    }
}
