/*
 * Declares the two context operations the stub sends; both return void, so SingletonObject waits
 * for their replies by polling files.
 */
package cgl.axis.services.WSCTX.wsctx_service.stubs;

import cgl.axis.services.WSCTX.wsctx_schema.GetContents;
import cgl.axis.services.WSCTX.wsctx_schema.SetContents;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ContextManagerPortType extends Remote {
    public void getContents(GetContents getContentsRequest) throws RemoteException;
    public void setContents(SetContents setContentsRequest) throws RemoteException;
}
