/*
 * Remote contract exposing one call that fetches a contour map as a plain object.
 */
package cgl.axis.services.SciPlotting;

public interface ContourPlotService extends java.rmi.Remote {
    public java.lang.Object getContourMap() throws java.rmi.RemoteException;
}
