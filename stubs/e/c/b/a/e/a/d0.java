// Stand-in for the ads SDK's flags.
package e.c.b.a.e.a;

import android.content.Context;

public class d0 {
    /** Whether the initialisation functionality is on. */
    public static final p<Boolean> G2 = new p<>(true);

    /** Loads the flags. */
    public static void a(Context context) {
    }
}
