// Stand-in for the ads SDK's service: a plain stand-in, every call is accepted and does nothing.
package e.c.b.a.e.a;

import android.os.RemoteException;

import e.c.b.a.c.b_2;

public class gl2 {
    /** Sets the adapter creator. */
    public void W1(eb creator) throws RemoteException {
    }

    /** Initialises. */
    public void v0() throws RemoteException {
    }

    /** Starts the initialisation for the application id, with its listener. */
    public void j6(String applicationId, b_2<?> listener) throws RemoteException {
    }
}
