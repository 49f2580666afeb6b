/*
 * Builds one shared SOAP stub to the context manager from a bootstrap property file, sends
 * getContents and setContents requests through it, and then waits for each reply by polling a
 * file-backed table keyed by the context's identifier URI. The public setters store a reply or
 * status for a URI by reloading the table, adding the entry and rewriting the whole file. The
 * private getters used while polling reload the table, take the value and reset it to "".
 * getSingletonObject must run before getContext or setContext, because binding is only assigned
 * there.
 */
package cgl.axis.services.WSCTX.wsctx_respond_handler.object;

import cgl.axis.services.client.BootStrap;
import cgl.axis.services.WSCTX.wsctx_schema.ContextIdentifierType;
import cgl.axis.services.WSCTX.wsctx_schema.ContextType;
import cgl.axis.services.WSCTX.wsctx_schema.GetContents;
import cgl.axis.services.WSCTX.wsctx_schema.SetContents;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortTypeServiceLocator;
import cgl.axis.services.WSCTX.wsctx_service.stubs.ContextManagerPortTypeSoapBindingStub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;

import org.apache.axis.types.URI;

/**
 * Holds one shared stub to the context manager and three on-disk tables under
 * user.home/ws_context. temp1 holds process status, temp2 holds getContents replies and temp3
 * holds setContents replies, each keyed by context URI with a String value. The tables are read
 * and rewritten whole, one call at a time, so that a value stored while another call reloads or
 * resets its table is not lost.
 */
public class SingletonObject {

    /**
     * Created on the first successful call to getSingletonObject and returned by every later call.
     */
    private static SingletonObject ref;

    /**
     * Properties read from wsctx_bootstrap.prop; only the wsctxWSDL entry is used here, as the
     * endpoint address.
     */
    private static Properties bootstrap = null;

    /**
     * Stub shared by getContext and setContext; it stays null until getSingletonObject has run.
     */
    private static ContextManagerPortTypeSoapBindingStub binding;

    /**
     * In-memory copy of temp1, replaced on each successful load; if a load fails, the previous
     * contents stay and are what the next write saves.
     */
    private Hashtable statusTable = new Hashtable();

    /**
     * In-memory copy of temp2, loaded and saved whole on every access.
     */
    private Hashtable getContentsReplies = new Hashtable();

    /**
     * In-memory copy of temp3, loaded and saved whole on every access.
     */
    private Hashtable setContentsReplies = new Hashtable();


    /**
     * On first use, points a locator at wsctxWSDL and keeps the stub it builds; later calls return
     * the existing instance without touching the network or the property file.
     */
    public static SingletonObject getSingletonObject() {
        if (ref == null) {

            try {

                String user_home = System.getProperty("user.home");

                bootstrap = BootStrap.load(user_home +
                        "/ws_context/wsctx_bootstrap.prop");

                ContextManagerPortTypeServiceLocator locator = new ContextManagerPortTypeServiceLocator();

                locator.setContextManagerPortTypeEndpointAddress(
                        bootstrap.getProperty("wsctxWSDL"));

                binding = (ContextManagerPortTypeSoapBindingStub)
                        locator.getContextManagerPortType();



            } catch (ServiceException jre) {
                // A ServiceException from the locator can wrap the real cause, such as a malformed
                // endpoint URL, so that cause is printed first.
                if (jre.getLinkedCause() != null)
                    jre.getLinkedCause().printStackTrace();
                // AssertionFailedError is unchecked, so callers need not declare it; ref stays
                // null and the next call tries the whole setup again.
                throw new AssertionFailedError(
                        "JAX-RPC ServiceException caught: " + jre);
            }

            ref = new SingletonObject();
        }
        return ref;
    }

    /**
     * Unlike the other two getters, this one leaves the entry in place, so repeated calls keep
     * returning the same status. It returns null when the URI has no entry, and falls back to the
     * last loaded table if temp1 is missing or unreadable.
     */
    private synchronized String getContextValue(URI context_uri) {
        String result = null;


        FileInputStream in = null;

        String file_name = "";
        String user_home = System.getProperty("user.home");

        File fileIn = null;

        file_name = user_home + "/ws_context/temp1.txt";




        try {
            fileIn = new File(file_name);

            in = new FileInputStream(fileIn);
            ObjectInputStream objectIn = new ObjectInputStream(in);
            // A file that does not hold a Hashtable fails this cast, which is caught below like
            // any read error.
            statusTable = (Hashtable) objectIn.readObject();

            in.close();
        } catch (Exception e) {
            System.out.println("Error in loading " + file_name + " for read purposes!");
        }
         result = (String) this.statusTable.get(context_uri) ;

        return result;
    }

    /**
     * The table is reloaded before the put, so entries that other calls wrote to temp1 since the
     * last load are kept in the rewritten file.
     */
    public synchronized void setContextValue(URI context_uri, String message) {


        FileInputStream in = null;
        FileOutputStream out = null;

        String file_name = "";
        String user_home = System.getProperty("user.home");

        File fileIn = null;

        file_name = user_home + "/ws_context/temp1.txt";

        try {
            fileIn = new File(file_name);

            in = new FileInputStream(fileIn);
            ObjectInputStream objectIn = new ObjectInputStream(in);
            statusTable = (Hashtable) objectIn.readObject();

            in.close();
        } catch (Exception e) {
            System.out.println("Error in loading " + file_name + " for read purposes!");
        }

        try {
            // Opening the FileOutputStream truncates the file, so the load above must finish
            // before this line.
            out = new FileOutputStream(file_name);
            this.statusTable.put(context_uri, message);
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(this.statusTable);
            objectOut.flush();

            out.close();
        } catch (Exception ex) {
            System.out.println("Error in loading " + file_name + " for write purposes!");
        }

    }

    /**
     * Called only from getContext's polling loop; it returns the stored getContents reply for the
     * URI, or "" when there is none.
     */
    private synchronized String getGetContextOperationResult(URI context_uri) {
        String result = null;


        FileInputStream in = null;
        FileOutputStream out = null;

        String file_name = "";
        String user_home = System.getProperty("user.home");

        File fileIn = null;

        file_name = user_home + "/ws_context/temp2.txt";

        try {
            fileIn = new File(file_name);

            in = new FileInputStream(fileIn);
            ObjectInputStream objectIn = new ObjectInputStream(in);
            getContentsReplies = (Hashtable) objectIn.readObject();

            in.close();
        } catch (Exception e) {
            System.out.println("Error in loading " + file_name + " for read purposes!");
        }
        // Each reply is read once: the entry is reset to "" after reading, so a later poll sees ""
        // until a new reply is stored. A URI with no reply yet counts as "" too.
        result = (String) this.getContentsReplies.get(context_uri);
        if (result == null) {
            result = "";
        }

        // The write-back happens even when nothing was found, so the file gains a "" entry for a
        // URI that had no reply.
        try {
            out = new FileOutputStream(file_name);
            this.getContentsReplies.put(context_uri, "");
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(this.getContentsReplies);
            objectOut.flush();

            out.close();
        } catch (Exception ex) {
            System.out.println("Error in loading " + file_name + " for write purposes!");
        }

        return result;
    }

    /**
     * Stores a getContents reply for the URI, overwriting any reply not yet read; getContext's
     * next poll, at most about 100 ms later, returns it. Storing "" looks the same as no reply.
     */
    public synchronized void setGetContextOperationResult(URI context_uri, String message) {


        FileInputStream in = null;
        FileOutputStream out = null;

        String file_name = "";
        String user_home = System.getProperty("user.home");

        File fileIn = null;

        file_name = user_home + "/ws_context/temp2.txt";

        try {
            fileIn = new File(file_name);

            in = new FileInputStream(fileIn);
            ObjectInputStream objectIn = new ObjectInputStream(in);
            getContentsReplies = (Hashtable) objectIn.readObject();

            in.close();
        } catch (Exception e) {
            System.out.println("Error in loading " + file_name + " for read purposes!");
        }


        try {
            out = new FileOutputStream(file_name);
            this.getContentsReplies.put(context_uri, message);
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(this.getContentsReplies);
            objectOut.flush();

            out.close();
        } catch (Exception ex) {
            System.out.println("Error in loading " + file_name + " for write purposes!");
        }
                  
    }

    /**
     * Same read-and-reset as the temp2 getter, but on temp3, and called only from setContext's
     * polling loop.
     */
    private synchronized String getSetContextOperationResult(URI context_uri) {
        String result = null;


        FileInputStream in = null;
        FileOutputStream out = null;

        String file_name = "";
        String user_home = System.getProperty("user.home");

        File fileIn = null;

        file_name = user_home + "/ws_context/temp3.txt";

        try {
            fileIn = new File(file_name);

            in = new FileInputStream(fileIn);
            ObjectInputStream objectIn = new ObjectInputStream(in);
            setContentsReplies = (Hashtable) objectIn.readObject();

            in.close();
        } catch (Exception e) {
            System.out.println("Error in loading " + file_name + " for read purposes!");
        }

        result = (String) this.setContentsReplies.get(context_uri);
        if (result == null) {
            result = "";
        }
        try {
            out = new FileOutputStream(file_name);
            this.setContentsReplies.put(context_uri, "");
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(this.setContentsReplies);
            objectOut.flush();

            out.close();
        } catch (Exception ex) {
            System.out.println("Error in loading " + file_name + " for write purposes!");
        }

        return result;
    }

    /**
     * Stores a setContents reply for the URI in temp3; setContext only checks that it is not "",
     * so any non-empty text counts as success.
     */
    public synchronized void setSetContextOperationResult(URI context_uri, String message) {

        FileInputStream in = null;
        FileOutputStream out = null;

        String file_name = "";
        String user_home = System.getProperty("user.home");

        File fileIn = null;

        file_name = user_home + "/ws_context/temp3.txt";

        try {
            fileIn = new File(file_name);

            in = new FileInputStream(fileIn);
            ObjectInputStream objectIn = new ObjectInputStream(in);
            setContentsReplies = (Hashtable) objectIn.readObject();

            in.close();
        } catch (Exception e) {
            System.out.println("Error in loading " + file_name + " for read purposes!");
        }


        try {
            out = new FileOutputStream(file_name);
            this.setContentsReplies.put(context_uri, message);
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(this.setContentsReplies);
            objectOut.flush();
            out.close();
        } catch (Exception ex) {
            System.out.println("Error in loading " + file_name + " for write purposes!");
        }

    }

    /**
     * Returns the reply text stored for the context's URI, or null when none arrives within the
     * polling window.
     */
    public String getContext(GetContents getcontents) {

        String result = null;

        try {

            // A RemoteException is only printed, so a failed send still goes on to poll and ends
            // with null after about 10 seconds.
            binding.getContents(getcontents);

        } catch (RemoteException ex) {
            ex.printStackTrace();
        }

        ContextType context = getcontents.getContext();

        org.apache.axis.types.URI uri = null;

        if (context != null) {
            ContextIdentifierType identifiertype = context.getContextIdentifier();

            if (identifiertype != null) {

                // Assumes the identifier's value is not null.
                String context_uri = identifiertype.getValue().toString();
                try {

                    // A malformed identifier leaves uri null. A null uri makes Hashtable.get throw
                    // NullPointerException in the first poll, which the catch below reports, so
                    // null is returned.
                    uri = new org.apache.axis.types.URI(context_uri);

                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }


        try {

            int i = 0;
            // Polls up to 101 times, 100 ms apart, for about 10 seconds in all.
            do {
                i++;

                result = getGetContextOperationResult(uri);
                // The sleep follows the read, so a reply that is already stored still costs 100
                // ms; a reply stored 250 ms after polling starts is found by the fourth poll, at
                // about 300 ms.
                Thread.sleep(100);

                if (!result.equals("")) {

                    break;
                }

            } while (i <= 100);

            // "" is turned into null so that callers see a missing reply as null.
            if (result.equals("")) {
                result = null;
            }

        } catch (Exception e) {
            System.err.println(e);
        }
        return result;
    }

    /**
     * Returns false when all 101 polls of temp3 saw "" or the polling failed, as it does for a
     * context without an identifier.
     */
    public boolean setContext(SetContents setcontents) {
       boolean check = true;
        try {

            // A RemoteException is only printed; polling then runs its full course and returns
            // false unless a reply is stored anyway.
            binding.setContents(setcontents);

        } catch (RemoteException ex) {
            ex.printStackTrace();
        }

        ContextType context = setcontents.getContext();

        org.apache.axis.types.URI uri = null;

        if (context != null) {
            ContextIdentifierType identifiertype = context.getContextIdentifier();

            if (identifiertype != null) {

                String context_uri = identifiertype.getValue().toString();
                try {

                    uri = new org.apache.axis.types.URI(context_uri);

                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }


                try {

                    int i = 0;
                    do {
                        i++;
                        String result = getSetContextOperationResult(uri);
                        Thread.sleep(100);

                        if (!result.equals("")) {

                            // Returns on the first non-empty reply; the reply text itself is
                            // discarded.
                            return check;
                        }

                    } while (i <= 100);
                    
                    check = false;


                } catch (Exception e) {
                    System.err.println(e);
                    check = false;
                }

        return check;
    }

    /**
     * Waits 100 ms, then returns the stored status for the URI; it returns null if no status is
     * stored or if the wait is interrupted.
     */
    public String getProcessStatus(URI context_uri) {
        String result = null;

        try {
            Thread.sleep(100);
            result = getContextValue(context_uri);

        } catch (Exception e) {
            System.err.println(e);
        }
        return result;
    }
}
