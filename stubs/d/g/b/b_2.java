// Stand-in for AndroidX's thread checks.
package d.g.b;

import android.os.Looper;

public class b_2 {
    /** Throws unless called on the main thread. */
    public static void f(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
