// Stand-in for the ads SDK's remote ad.
package e.c.b.a.e.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface sk2 {
    /** The ad's metadata. */
    Bundle T() throws RemoteException;
}
