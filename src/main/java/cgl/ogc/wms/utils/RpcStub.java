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
import org.apache.axis.wsdl.fromJava.Namespaces;

/**
 * Base of the SOAP binding stubs: sends an RPC call of an operation in the service's namespace to
 * the stub's endpoint, with the stub's timeout, and keeps the response attachments for
 * getAttachments(). The bean classes the operations carry travel as beans named after their
 * classes, in the namespace of their packages.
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
            QName type = new QName(Namespaces.makeNamespace(name), name.substring(name.lastIndexOf('.') + 1));
            call.registerTypeMapping(beanClasses[i], type, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        }
        Object result = call.invoke(args);
        extractAttachments(call);
        return result;
    }
}
