/*
 * Remote interface for an extended UDDI registry. It covers service attributes (get, save, find,
 * delete), services (save, get detail, find, delete), businesses (save, find, delete) and getting
 * an auth token. Each method takes one parameters object and returns a schema type. Every method
 * except delete_service declares DispositionReport as a checked exception as well as
 * RemoteException.
 */
package cgl.axis.services.uddi.uddi_extended.stubs;

public interface UDDI_Extended extends java.rmi.Remote {

    public cgl.axis.services.uddi.uddi_ext_schema.ServiceAttributeDetail get_serviceAttributeDetail(cgl.axis.services.uddi.uddi_ext_schema.Get_serviceAttributeDetail parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    public cgl.axis.services.uddi.uddi_ext_schema.ServiceAttributeDetail save_serviceAttribute(cgl.axis.services.uddi.uddi_ext_schema.Save_serviceAttribute parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    public cgl.axis.services.uddi.uddi_ext_schema.ServiceAttributeList find_serviceAttribute(cgl.axis.services.uddi.uddi_ext_schema.Find_serviceAttribute parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    public cgl.axis.services.uddi.uddi_ext_schema.ServiceDetail save_service(cgl.axis.services.uddi.uddi_ext_schema.Save_service parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    /**
     * The request type comes from the base uddi_schema package, but the result is the extended
     * ServiceDetail.
     */
    public cgl.axis.services.uddi.uddi_ext_schema.ServiceDetail get_serviceDetail(cgl.axis.services.uddi.uddi_schema.Get_serviceDetail parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    /**
     * The extended Find_service request returns the base uddi_schema ServiceList.
     */
    public cgl.axis.services.uddi.uddi_schema.ServiceList find_service(cgl.axis.services.uddi.uddi_ext_schema.Find_service parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    /**
     * DispositionReport is both the normal return type and a declared exception here, so a caller
     * must handle both outcomes.
     */
    public cgl.axis.services.uddi.uddi_schema.DispositionReport delete_serviceAttribute(cgl.axis.services.uddi.uddi_ext_schema.Delete_serviceAttribute parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    public cgl.axis.services.uddi.uddi_schema.AuthToken get_authToken(cgl.axis.services.uddi.uddi_schema.Get_authToken parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    public cgl.axis.services.uddi.uddi_schema.BusinessDetail save_business(cgl.axis.services.uddi.uddi_schema.Save_business parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    /**
     * Only RemoteException is declared here, so a DispositionReport can arrive only as the return
     * value.
     */
    public cgl.axis.services.uddi.uddi_schema.DispositionReport delete_service(cgl.axis.services.uddi.uddi_schema.Delete_service parameters) throws java.rmi.RemoteException;

    public cgl.axis.services.uddi.uddi_schema.DispositionReport delete_business(cgl.axis.services.uddi.uddi_schema.Delete_business parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;

    public cgl.axis.services.uddi.uddi_schema.BusinessList find_business(cgl.axis.services.uddi.uddi_schema.Find_business parameters) throws java.rmi.RemoteException, cgl.axis.services.uddi.uddi_schema.DispositionReport;
}
