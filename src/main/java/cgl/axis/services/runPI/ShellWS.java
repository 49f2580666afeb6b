package cgl.axis.services.runPI;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the shell workflow runner: submit starts the workflow with its parameter line
 * and answers the job's id.
 */
public interface ShellWS extends Remote {
    public String submit(String workflowDefinition, String parameters) throws RemoteException;
}
