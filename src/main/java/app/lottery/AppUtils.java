/*
 * Static helpers for the lottery app. They read the uri string resource, map route names to
 * numeric ids, start a service unless ActivityManager lists it as running, log non-blank debug
 * messages, and open a private SharedPreferences file.
 */
package app.lottery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.StringUtils;
import app.util.NetworkUtils;

import com.galrelio.nylotteryapp.R;

public final class AppUtils {

    public static String getUri(Context context){
        return context.getString(R.string.uri);}

    // Blank routes map to 0, unknown routes to -1
    public static int routeToId(String route)
    {
        if(StringUtils.isBlank(route))
            return 0;

        // Matching ignores case: "Lottery/NewYork" lowercases to "lottery/newyork" and yields 5.
        switch (route.toLowerCase())
        {
            case "lottery/newyork":
                return 5;
            case "numbers/pyramid":
                return 100;
            case "info":
                return 1000;
            default:
                return -1;
        }
    }

    // Starts the service unless it is already running; returns false only if starting it failed
    public static boolean startServiceIfNeeded(Context context, Class serviceClass)
    {
        boolean errored= false;
        boolean isRunning = false;
        // When isNull holds for serviceClass, the running check is skipped, isRunning stays false
        // and a start is still attempted.
        if(!NetworkUtils.isNull(serviceClass))
        {
            try
            {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Compares fully qualified class names against every running service;
                // Integer.MAX_VALUE requests the whole list.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (serviceClass.getName().equals (service.service.getClassName())) {
                        isRunning = true;
                        break;
                    }
                }
            }
            catch (Exception ee) {
                logDebug ("com.example.drawapp", ee.getMessage());
            }
        }

        if(!isRunning)
        {
            Intent serviceIntent = new Intent(context,serviceClass);
            try
            {
                // From API 26 (Android O) the service is started as a foreground service, and on
                // older versions as a plain started service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    context.startForegroundService(serviceIntent);
                else
                    context.startService(serviceIntent);
            }
            catch (Exception eo)
            {
                errored = true;
                logDebug("com.example.drawapp",eo.getMessage());
            }
        }
        // True when the service was found running or was started without an exception.
        return !errored;
    }

    public static void logDebug(String tag, String error)
    {
        if(!StringUtils.isBlank(error))
            Log.d(tag,error);
    }

    public static SharedPreferences getPreferences(Context context)
    {
        return context.getSharedPreferences("CrtqXLoteriaNuevaYorkConf", Context.MODE_PRIVATE);
    }


    /**
     * volatile makes each write visible to reads on other threads.
     */
    public static volatile int lastNotificationId = 0;
}
