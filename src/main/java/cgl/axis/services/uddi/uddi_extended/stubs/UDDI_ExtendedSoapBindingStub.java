/*
 * Client proxy for the extended UDDI registry. Every operation goes through the private send,
 * which passes the single request bean as the only argument to the inherited invoke and returns
 * the reply. Each public method then casts that reply to its operation's answer type. The BEANS
 * array lists request, answer and nested types from both the base and extension schema packages.
 * It is handed to the superclass at construction along with the namespace.
 */
package cgl.axis.services.uddi.uddi_extended.stubs;

import cgl.axis.services.uddi.uddi_ext_schema.*;
import cgl.axis.services.uddi.uddi_schema.*;
import cgl.ogc.wms.utils.RpcStub;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * SOAP binding of the extended UDDI registry. A registry error comes back as DispositionReport; a
 * repeated element the answer leaves out comes back as null.
 */
public class UDDI_ExtendedSoapBindingStub extends RpcStub implements UDDI_Extended {

    private static final Class[] BEANS = {
        AccessPoint.class, AuthToken.class, BindingTemplate.class, BindingTemplates.class,
        BusinessDetail.class, BusinessEntity.class, BusinessInfo.class, BusinessInfos.class,
        BusinessList.class, CategoryBag.class, Delete_business.class, Delete_service.class,
        Description.class, FindQualifiers.class, Find_business.class, Get_authToken.class,
        Get_serviceDetail.class, KeyedReference.class, Name.class, Save_business.class, ServiceInfo.class,
        ServiceInfos.class, ServiceList.class, BoundingBox.class, BusinessService.class,
        Delete_serviceAttribute.class, Find_service.class, Find_serviceAttribute.class,
        Get_serviceAttributeDetail.class, Lease.class, MetadataBag.class, Save_service.class,
        Save_serviceAttribute.class, ServiceAttribute.class, ServiceAttributeDetail.class,
        ServiceAttributeList.class, ServiceDetail.class, Spatial.class
    };

    public UDDI_ExtendedSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "http://uddi_extended.uddi.services.axis.cgl", BEANS);
    }

    /**
     * Any AxisFault from invoke is rethrown as the DispositionReport that
     * DispositionReport.fromFault builds, so callers catch registry errors as that type. Other
     * RemoteExceptions pass through unchanged. A null reply, which the class comment ties to an
     * omitted element, comes back as null, and casting it raises no error.
     */
    private Object send(String operation, Object request) throws RemoteException {
        try {
            return invoke(operation, new Object[] {request});
        } catch (AxisFault fault) {
            throw DispositionReport.fromFault(fault);
        }
    }

    /**
     * Each public method names its operation with the same string as the method itself and casts
     * the Object that send returns. If the server answers with some other type, the cast throws
     * ClassCastException.
     */
    public ServiceAttributeDetail get_serviceAttributeDetail(Get_serviceAttributeDetail parameters) throws RemoteException, DispositionReport {
        return (ServiceAttributeDetail) send("get_serviceAttributeDetail", parameters);
    }

    public ServiceAttributeDetail save_serviceAttribute(Save_serviceAttribute parameters) throws RemoteException, DispositionReport {
        return (ServiceAttributeDetail) send("save_serviceAttribute", parameters);
    }

    public ServiceAttributeList find_serviceAttribute(Find_serviceAttribute parameters) throws RemoteException, DispositionReport {
        return (ServiceAttributeList) send("find_serviceAttribute", parameters);
    }

    public ServiceDetail save_service(Save_service parameters) throws RemoteException, DispositionReport {
        return (ServiceDetail) send("save_service", parameters);
    }

    public ServiceDetail get_serviceDetail(Get_serviceDetail parameters) throws RemoteException, DispositionReport {
        return (ServiceDetail) send("get_serviceDetail", parameters);
    }

    public ServiceList find_service(Find_service parameters) throws RemoteException, DispositionReport {
        return (ServiceList) send("find_service", parameters);
    }

    /**
     * delete_serviceAttribute, delete_service and delete_business return a DispositionReport as
     * their normal answer, while a failure arrives as one thrown from send.
     */
    public DispositionReport delete_serviceAttribute(Delete_serviceAttribute parameters) throws RemoteException, DispositionReport {
        return (DispositionReport) send("delete_serviceAttribute", parameters);
    }

    public AuthToken get_authToken(Get_authToken parameters) throws RemoteException, DispositionReport {
        return (AuthToken) send("get_authToken", parameters);
    }

    public BusinessDetail save_business(Save_business parameters) throws RemoteException, DispositionReport {
        return (BusinessDetail) send("save_business", parameters);
    }

    /**
     * delete_service lists only RemoteException in its throws clause. It still goes through the
     * same send, so a fault still reaches its caller as the DispositionReport that send throws.
     */
    public DispositionReport delete_service(Delete_service parameters) throws RemoteException {
        return (DispositionReport) send("delete_service", parameters);
    }

    public DispositionReport delete_business(Delete_business parameters) throws RemoteException, DispositionReport {
        return (DispositionReport) send("delete_business", parameters);
    }

    public BusinessList find_business(Find_business parameters) throws RemoteException, DispositionReport {
        return (BusinessList) send("find_business", parameters);
    }
}
