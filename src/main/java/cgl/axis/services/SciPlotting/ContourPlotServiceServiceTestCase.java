/*
 * JUnit check that the locator can build a stub at its default endpoint and that one getContourMap
 * call completes.
 */
package cgl.axis.services.SciPlotting;

public class ContourPlotServiceServiceTestCase extends junit.framework.TestCase {
    public ContourPlotServiceServiceTestCase(java.lang.String name) {
        super(name);
    }

    public void test1ContourPlotServiceGetContourMap() throws Exception {
        cgl.axis.services.SciPlotting.ContourPlotServiceSoapBindingStub binding;
        try {
            binding = (cgl.axis.services.SciPlotting.ContourPlotServiceSoapBindingStub)
                          new cgl.axis.services.SciPlotting.ContourPlotServiceServiceLocator().getContourPlotService();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            // The linked cause is printed before failing so the underlying URL or connection error
            // stays visible.
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        java.lang.Object value = null;
        // The returned value is never checked; the test passes as long as the remote call returns
        // without throwing.
        value = binding.getContourMap();
	}

}
