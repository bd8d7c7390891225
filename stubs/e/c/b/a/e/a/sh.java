// Stand-in for the ads SDK's mediation listener.
package e.c.b.a.e.a;

import android.os.Bundle;
import android.os.RemoteException;

public class sh {
    public final Listener a;

    public sh(Listener a) {
        this.a = a;
    }

    public interface Listener {
        /** The ad's metadata changed. */
        void X(Bundle metadata) throws RemoteException;
    }
}
