/*
 * Null checks and a connectivity query used across the app. The query only works after
 * AppLog.appContext has been set.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * Determina su el teléfono cuenta con acceso a la red.
     *
     * @return {@code true} si la red esta conectada; {@code false} en caso contrario.
     */
    public static boolean isNetworkConnected() {
        boolean flag = false;
        try {
            // If appContext is unset, the resulting exception is printed like any other here, and
            // the method reports false.
            final ConnectivityManager conMgr = (ConnectivityManager) AppLog.appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            // When there is no active network the result is null, which counts as disconnected.
            if (!isNull(netInfo) && netInfo.isConnected()) {
                flag = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
    /**
     * Determina si un objeto es null.
     *
     * @param obj Objeto que se desea evaluar.
     * @return {@code true} si el objeto es null; {@code false} en caso contrario.
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }

}
