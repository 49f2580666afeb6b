/*
 * JUnit test that builds a stub at the locator's default address and calls runIESS once, so it
 * needs that service to be reachable.
 */
package cgl.axis.services.runIESS;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public class RunIESSServiceTestCase extends TestCase {
    public RunIESSServiceTestCase(String name) {
        super(name);
    }

    public void test1RunIESSRunIESS() throws Exception {
        RunIESSSoapBindingStub binding;
        try {
            binding = (RunIESSSoapBindingStub)
                          new RunIESSServiceLocator().getRunIESS();
        }
        catch (ServiceException jre) {
            if (jre.getLinkedCause() != null) {
                jre.getLinkedCause().printStackTrace();
            }
            throw new AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        // getRunIESS returns null instead of throwing when stub creation hits an AxisFault, so
        // this assertion catches that case.
        assertTrue("binding is null", binding != null);
        // Time out after a minute
        binding.setTimeout(60000);
            binding.runIESS();
    }

}
