/*
 * Server-side implementation of the contour service; its only operation always returns null.
 */
package cgl.axis.services.SciPlotting;

public class ContourPlotServiceSoapBindingImpl
    implements cgl.axis.services.SciPlotting.ContourPlotService{
    public java.lang.Object getContourMap() throws java.rmi.RemoteException {
        return null;
    }
}
