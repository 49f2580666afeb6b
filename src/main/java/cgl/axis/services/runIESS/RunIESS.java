/*
 * Remote RPC interface with one call, runIESS, taking and returning nothing.
 */
package cgl.axis.services.runIESS;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RunIESS extends Remote {
    public void runIESS() throws RemoteException;
}
