// Stand-in for the ads SDK's logging: writes to android.util.Log.
package e.c.b.a.b.k;

import android.util.Log;

public class d_2 {
    public static final String TAG = "Ads";

    public static void A1(String message) {
        Log.i(TAG, message);
    }

    public static void y1(String message) {
        Log.d(TAG, message);
    }

    public static void q1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void t1(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void m1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
