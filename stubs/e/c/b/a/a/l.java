// Stand-in for the ads SDK's interstitial ad: nothing is fetched or shown for real. A request
// "loads" it at once and tells the listener; showing it uses it up.
package e.c.b.a.a;

import android.content.Context;

public class l {
    public final Context context;
    public c_2 listener;
    public String adUnitId;
    public boolean loaded;

    public l(Context context) {
        this.context = context;
    }

    /** Sets the listener. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request and tells the listener. */
    public void b(e_2 request) {
        // Works without an ad unit id, whereas the SDK's interstitial throws IllegalStateException
        // when none was set.
        loaded = true;
        if (listener != null) {
            listener.D();
        }
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void f() {
        loaded = false;
    }
}
