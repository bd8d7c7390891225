// Stand-in for the ads SDK's object wrapper interface.
package e.c.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    String DESCRIPTOR = "e.c.b.a.c.a_2";

    class a_3 {
        /** The wrapper behind a binder: its own when it is local, else one around the binder. */
        public static a_2 s0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a_2 ? (a_2) local : () -> binder;
        }
    }
}
