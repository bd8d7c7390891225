// Stand-in for the ads SDK's settings manager: a plain stand-in, nothing is set up for real.
package e.c.b.a.e.a;

import android.content.Context;

public class km2 {
    public static km2 instance;

    /** Lock. */
    public final Object b = new Object();
    /** Initialising. */
    public boolean d_4;
    /** Initialised. */
    public boolean e_3;
    /** Ads service. */
    public gl2 c;
    /** Initialisation status. */
    public nm2 h;

    public static synchronized km2 c() {
        if (instance == null) {
            instance = new km2();
        }
        return instance;
    }

    /** Connects the ads service. */
    public void b(Context context) {
        if (c == null) {
            c = new gl2();
        }
    }

    /** The SDK version. */
    public String a() {
        return "1.0.0";
    }
}
