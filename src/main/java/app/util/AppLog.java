/*
 * Holds the app-wide Context that NetworkUtils reads, and writes non-blank messages to the debug
 * log under one fixed tag.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import app.StringUtils;

public final class AppLog {
    /**
     * Contexto de la aplicación.
     */
    public static Context appContext;


    public static void log(String message) {
        final String tag = "ExampleApp.Android";
        //Solo mostrar texto significativo
        if (!StringUtils.isBlank(message)) {
            Log.d(tag, message);
        }
    }
}
