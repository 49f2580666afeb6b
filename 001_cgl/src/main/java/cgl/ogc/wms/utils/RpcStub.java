package cgl.ogc.wms.utils;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Base of the SOAP binding stubs: sends an RPC call of an operation in the service's namespace to
 * the stub's endpoint, with the stub's timeout, and keeps the response attachments for
 * getAttachments(). The bean classes the operations carry travel as beans of the same name in that
 * namespace.
 */
public abstract class RpcStub extends Stub {

    private final String namespace;
    private final Class[] beanClasses;

    protected RpcStub(URL endpointURL, javax.xml.rpc.Service service, String namespace, Class[] beanClasses)
            throws AxisFault {
        this.cachedEndpoint = endpointURL;
        this.service = service != null ? service : new org.apache.axis.client.Service();
        this.namespace = namespace;
        this.beanClasses = beanClasses;
    }

    protected Object invoke(String operation, Object[] args) throws RemoteException {
        Call call;
        try {
            call = _createCall();
        } catch (ServiceException e) {
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        call.setTargetEndpointAddress(cachedEndpoint);
        if (cachedTimeout != null) {
            call.setTimeout(cachedTimeout);
        }
        call.setOperationName(new QName(namespace, operation));
        for (int i = 0; i < beanClasses.length; i++) {
            String name = beanClasses[i].getName();
            call.registerTypeMapping(beanClasses[i], new QName(namespace, name.substring(name.lastIndexOf('.') + 1)),
                    BeanSerializerFactory.class, BeanDeserializerFactory.class);
        }
        Object result = call.invoke(args);
        extractAttachments(call);
        return result;
    }
}
