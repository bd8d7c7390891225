/*
 * Polls a remote endpoint every five minutes for status updates, turns each reply into
 * notifications, and keeps the service in the foreground while no client is bound. onCreate has to
 * run first: it starts the HandlerThread whose Handler every later step posts to, registers the
 * two notification channels on Android O and later, and puts up the foreground notification.
 * onStartCommand then sends the home-screen shortcut broadcast once and posts updateRunnable.
 * updateRunnable reads and writes SharedPreferences, calls showNotification and reposts itself.
 * Binding and rebinding take the service out of the foreground and unbinding puts it back, with
 * isRebinding letting an unbind after a configuration change skip that step.
 */
package com.galrelio.nylotteryapp;

import app.StringUtils;
import app.http.HttpRequest;
import app.http.ParamMode;
import app.lottery.AppUtils;
import app.lottery.StatusResponse;
import app.util.NetworkUtils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.JsonReader;

import d.g.b.i;
import d.g.b.j;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotifyService extends Service
{
    public static final String TAG = NotifyService.class.getSimpleName();

    public final IBinder binder = new LocalBinder();

    /**
     * Set by onConfigurationChanged and cleared by onBind and onRebind. While it is true, onUnbind
     * does not restart the foreground notification.
     */
    public boolean isRebinding = false;

    /**
     * Reloaded from the MultipleNotification preference on every poll, before showNotification
     * reads it. When false, every notification is posted under id 0, so each one replaces the
     * last.
     */
    public boolean multipleNotifications = true;

    /**
     * Makes the first run of updateRunnable do nothing but reschedule. The first request therefore
     * goes out on the next run, five minutes later unless onStartCommand posts the runnable again
     * sooner.
     */
    public boolean firstRun = true;

    /**
     * Keeps a second poll from starting while one is in progress. It is set and cleared inside the
     * synchronized block, and the finally resets it even when the request throws.
     */
    public boolean updating = false;

    /**
     * Returned from onBind. Its outer field gives a client holding this binder direct access to
     * the running service instance.
     */
    public class LocalBinder extends Binder {
        public final NotifyService outer = NotifyService.this;
    }

    /**
     * The silent channel created in onCreate on Android O and later, left null on older versions.
     * The foreground notification posts to its id, LoteriaNuevaYork.
     */
    public NotificationChannel defaultChannel = null;

    /**
     * The channel with sound, lights and vibration. Notifications from showNotification post to
     * its id on O and later.
     */
    public NotificationChannel sfxChannel = null;

    public NotificationManager notificationManager = null;


    /**
     * Set in onCreate to the HandlerThread's looper, so it is null until then. Every poll and
     * reschedule runs on that thread rather than the main thread.
     */
    public Handler handler = null;

    public Runnable updateRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Locks on the service instance while the flags and preferences are handled. The
            // reschedule below sits outside the lock, so it runs even on the skipped first pass.
            synchronized (NotifyService.this)
            {
                if (firstRun)
                {
                    firstRun = false;
                }
                else if (!updating)
                {
                    updating = true;
                    Context context = getApplicationContext();
                    SharedPreferences preferences = AppUtils.getPreferences(context);
                    // Defaults are "0" for Lotteries and an empty string for LatestUpdate. Both go
                    // into the request, so each poll sends back the latestUpdate value stored from
                    // the last successful reply.
                    String lotteries = preferences.getString("Lotteries", "0");
                    String latestUpdate = preferences.getString("LatestUpdate", "");
                    boolean allowNotifications = preferences.getBoolean("AllowNotifications", true);
                    multipleNotifications = preferences.getBoolean("MultipleNotification", true);
                    
                    try
                    {
                        HttpRequest httpRequest = new HttpRequest();
                        StatusResponse statusRequest = new StatusResponse();
                        statusRequest.latestUpdate = latestUpdate;
                        statusRequest.lotteries =  lotteries;
                        String json = statusRequest.toJson();
                        // The request JSON travels as the form parameter a0, sent together with a
                        // JSON Content-Type header.
                        httpRequest.addFormParam("a0", json);
                        httpRequest.addHeader("Content-Type", "application/json");
                        httpRequest.paramMode = ParamMode.Api;
                        httpRequest.connectTimeout = 15000;

                        StatusResponse statusResponse;
                        InputStream inputStream = httpRequest.openStream(context.getString(R.string.uriA));
                        // A null stream skips parsing, storing and notifying for this pass, and
                        // the next scheduled run simply tries again.
                        if (!NetworkUtils.isNull(inputStream))
                        {
                            // Closing the reader closes the response stream, also when parsing fails.
                            try (JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8")))
                            {
                                statusResponse = StatusResponse.parse(reader);
                            }
                            String message = statusResponse.message;
                            // A blank message ends the pass without touching preferences or
                            // showing anything, even when success is true.
                            if (!StringUtils.isBlank(message))
                            {
                                Boolean success = statusResponse.success;
                                // A missing success value counts as a failure, so it takes the
                                // info branch instead of throwing on unboxing.
                                if (success != null && success)
                                {
                                    String reference = statusResponse.getReference().toLowerCase();
                                    latestUpdate = statusResponse.latestUpdate;
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("LatestUpdate", latestUpdate);
                                    // commit writes synchronously on this background thread, so
                                    // the next poll, five minutes later, reads the new marker.
                                    editor.commit();
                                    // A message containing # stores the new marker but shows
                                    // nothing. The same happens when AllowNotifications is false.
                                    if (!message.contains("#") && allowNotifications)
                                    {
                                        String[] messages;
                                        // Example: "A, B" splits into "A" and " B".
                                        // showNotification trims each part and drops blank ones,
                                        // so "A,,B" gives two lines.
                                        if (message.contains(","))
                                        {
                                            messages = message.split(",");
                                        }
                                        else
                                        {
                                            messages = new String[] { message };
                                        }
                                        // The header comes from the lottery_update_resume string
                                        // and ends up after the app title in showNotification.
                                        showNotification(messages, getString(R.string.lottery_update_resume), statusResponse.getReference());
                                    }
                                }
                                else
                                {
                                    // On failure the server message is shown under an empty header
                                    // with reference info, and this branch does not check
                                    // AllowNotifications.
                                    showNotification(new String[]{statusResponse.message}, "", "info");
                                }
                            }

                        }


                    }
                    catch (Exception ex)
                    {
                        // A failure anywhere in the request, parsing or preference write is only
                        // logged. A failure before the commit leaves the stored marker unchanged
                        // for the next run's retry.
                        AppUtils.logDebug(TAG, ex.getMessage());
                    }
                    finally
                    {
                        updating = false;
                    }
                }
            }
            // Runs after every pass, including the skipped first one and failed ones, keeping the
            // five-minute (300000 ms) cycle going until onDestroy clears the handler's queue.
            handler.postDelayed(updateRunnable, TimeUnit.MINUTES.toMillis(5L));
        }
    };

    /**
     * Builds one notification from a header line plus each non-blank message added to bigStyle,
     * and posts it through notificationManager on the sfx channel. The reference, through
     * AppUtils.routeToId, decides both whether the header line is added and what tapping opens.
     * Any exception is logged and the notification is dropped.
     */
    final public void showNotification(String[] alertMessages, String header, String reference)
    {
        Context context = getApplicationContext();
        // Stays 0 when multipleNotifications is off, so each post replaces the previous one.
        int nid = 0;
        // AppUtils.lastNotificationId is a static counter that persists between calls. These steps
        // advance it by one, or by two to jump over 12345678. Example: from 12345677 the skip
        // raises it to 12345678 and the increment gives 12345679. From Integer.MAX_VALUE it resets
        // to 0 and the next id is 1.
        if (multipleNotifications)
        {
            // skip the id reserved for the foreground notification
            if (AppUtils.lastNotificationId + 1 == 12345678)
            {
                AppUtils.lastNotificationId++;
            }
            if (AppUtils.lastNotificationId == Integer.MAX_VALUE)
            {
                AppUtils.lastNotificationId = 0;
            }
            AppUtils.lastNotificationId++;
            nid = AppUtils.lastNotificationId;
        }

        try
        {
            // route drives two choices below: a value under 100 adds the lottery_update header
            // line, and a value under 1000 makes a tap open MainActivity.
            int route = AppUtils.routeToId(reference);
            j bigStyle = new j();

            String headerDefault = null;

            if (route < 100)
            {
                headerDefault = getString(R.string.lottery_update);
            }

            if (!StringUtils.isBlank(headerDefault))
            {
                bigStyle.b.add(i.b(headerDefault.trim()));
            }

            // A null array adds nothing. Blank entries are skipped and the rest are trimmed.
            if (!NetworkUtils.isNull(alertMessages))
            {
                for (String alertMessage : alertMessages)
                {
                    if (!StringUtils.isBlank(alertMessage))
                    {
                        bigStyle.b.add(i.b(alertMessage.trim()));
                    }
                }
            }

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            i notificationBuilder = new i(context, null);
            notificationBuilder.m = Notification.VISIBILITY_PUBLIC;
            notificationBuilder.d(Notification.FLAG_AUTO_CANCEL, true);
            // attach the style to the builder
            if (notificationBuilder.i != bigStyle)
            {
                notificationBuilder.i = bigStyle;
                if (bigStyle.a != notificationBuilder)
                {
                    bigStyle.a = notificationBuilder;
                    notificationBuilder.f(bigStyle);
                }
            }
            Notification notification = notificationBuilder.q;
            notification.icon = R.drawable.ic_notification;
            // The pattern starts with a wait, then alternates: 800 ms pause, 800 ms vibration,
            // repeated once. On O and later the channel's settings apply, and sfxChannel uses the
            // same pattern.
            notification.vibrate = new long[]{800, 800, 800, 800};
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notificationBuilder.o = 43200000L;
            notificationBuilder.e(soundUri);
            // Example: with the empty header from the failure branch, the title is the title
            // string followed by "- ".
            notificationBuilder.c(context.getString(R.string.title) + "- " + header);
            notificationBuilder.q.when = System.currentTimeMillis();
            notificationBuilder.g = Notification.PRIORITY_DEFAULT;
            notificationBuilder.j = "com.galrelio.loteriadominicana.notification";
            
            
            PendingIntent contentIntent;
            // route is also the PendingIntent request code. PendingIntents differing only in
            // extras count as the same, so with FLAG_UPDATE_CURRENT a newer notification with the
            // same route rewrites the NID and REF extras of older ones still showing.
            if (route < 1000)
            {
                Intent activityIntent = new Intent(context, MainActivity.class);
                activityIntent.putExtra("NID", nid);
                activityIntent.putExtra("REF", reference);
                contentIntent = PendingIntent.getActivity(context, route, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            else
            {
                contentIntent = PendingIntent.getActivity(context, route, new Intent(context, NotifyService.class), PendingIntent.FLAG_UPDATE_CURRENT);
            }

            notificationBuilder.f = contentIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // Must match the id of sfxChannel created in onCreate. On O and later, a
                // notification posted to a channel id that was never created is not shown.
                notificationBuilder.n = "LoteriaNuevaYorkSFX";
            }

            // Posts, or replaces, the notification under nid.
            notificationManager.notify(nid, notificationBuilder.a());
        }
        catch (Exception ex)
        {
            AppUtils.logDebug(TAG, ex.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        final Context context = this;
        if (!NetworkUtils.isNull(context))
        {
            try
            {
                // The Shorcut flag, spelled as stored, makes the shortcut broadcast happen only
                // once until the app's data is cleared.
                SharedPreferences preferences = getSharedPreferences("CrtqXLoteriaNuevaYorkConf", MODE_PRIVATE);
                boolean add = !preferences.getBoolean("Shorcut", false);

                if (add)
                {
                    Intent homeIntent = new Intent(context, MainActivity.class);
                    homeIntent.setAction(Intent.ACTION_MAIN);
                    Intent shortCutIntent = new Intent();
                    shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, homeIntent);
                    shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
                    shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher));
                    shortCutIntent.putExtra("duplicate", false);
                    shortCutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    sendBroadcast(shortCutIntent);

                    // The flag is written only after sendBroadcast returns, so an exception leaves
                    // it false and the next start command tries again.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("Shorcut", true);
                    editor.commit();
                }
            }
            catch (Exception ex)
            {
                AppUtils.logDebug("com.galrelio.nylotteryapp", ex.getMessage());
            }
        }

        // Posted on every start command, outside the try, so polling begins even if the shortcut
        // step failed. handler already exists because onCreate runs before onStartCommand.
        handler.post(updateRunnable);
        // START_STICKY lets the system recreate the service after killing it and call this again,
        // possibly with a null intent, which nothing here reads.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // A bound client takes over, so the foreground state ends, and passing true also removes
        // the foreground notification.
        stopForeground(true);
        isRebinding = false;
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Marks the coming unbind as part of a configuration change, so onUnbind leaves the
        // service out of the foreground.
        isRebinding = true;
    }

    @Override
    public void onCreate()
    {
        // The thread is named after TAG. Its looper backs handler, and onDestroy quits it.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // Minimum importance with no sound, lights or vibration: this channel carries the
                // ongoing foreground notification.
                int importance = NotificationManager.IMPORTANCE_MIN;
                defaultChannel = new NotificationChannel("LoteriaNuevaYork", "LoteriaNuevaYork_Channel", importance);
                defaultChannel.setDescription(getResources().getString(R.string.channelDescription));
                defaultChannel.setSound(null, null);
                defaultChannel.enableLights(false);
                defaultChannel.enableVibration(false);
                notificationManager.createNotificationChannel(defaultChannel);


                importance = NotificationManager.IMPORTANCE_DEFAULT;
                sfxChannel = new NotificationChannel("LoteriaNuevaYorkSFX", "LoteriaNuevaYorkSFX_Channel", importance);
                sfxChannel.setDescription(getResources().getString(R.string.channelDescription));
                // Sound setup has its own try, so if it fails the channel still gets lights and
                // vibration and is still registered.
                try
                {
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    AudioAttributes attributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();                    
                    sfxChannel.setSound(soundUri, attributes);
                }
                catch (Exception ex)
                {
                    AppUtils.logDebug(TAG, ex.getMessage());
                }
                
                sfxChannel.enableLights(true);
                sfxChannel.enableVibration(true);
                sfxChannel.setVibrationPattern(new long[]{800, 800, 800, 800});
                notificationManager.createNotificationChannel(sfxChannel);
            }
        }
        catch (Exception ex)
        {
            AppUtils.logDebug(TAG, ex.getMessage());
        }
        // Called outside the try, so the service still tries to enter the foreground even if
        // channel setup threw.
        startForegroundNotification();
    }

    @Override
    public void onDestroy()
    {
        // Drops queued polls and ends their thread, so the loop stops with the service.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        // Returning true makes the system call onRebind rather than onBind when a client binds
        // again.
        if (!isRebinding)
        {
            startForegroundNotification();
        }
        return true;
    }

    @Override
    public void onRebind(Intent intent)
    {
        stopForeground(true);
        isRebinding = false;
        super.onRebind(intent);
    }

    public final void startForegroundNotification()
    {
        boolean runningInForeground = false;

        if (!NetworkUtils.isNull(NotifyService.class))
        {
            try
            {
                // Scans the running services for this class. If the lookup fails, the service
                // counts as not in the foreground and the notification is posted anyway.
                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
                for (ActivityManager.RunningServiceInfo runningServiceInfo : services)
                {
                    // The loop breaks on the first match, so runningInForeground ends true only
                    // when this service is already running in the foreground.
                    if (runningInForeground = NotifyService.class.getName().equals(runningServiceInfo.service.getClassName()) && runningServiceInfo.foreground)
                    {
                        break;
                    }
                }
            }
            catch (Exception ex)
            {
                runningInForeground = false;
                AppUtils.logDebug("com.galrelio.nylotteryapp", ex.getMessage());
            }
        }

        if (!runningInForeground)
        {
            try
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {

                    Intent touchIntent = new Intent(this, MainActivity.class);
                    // MainActivity receives NID -1 and REF #. showNotification never passes -1,
                    // since its ids are 0 or positive.
                    touchIntent.putExtra("NID", -1);
                    touchIntent.putExtra("REF", "#");

                    PendingIntent pendingTouch = PendingIntent.getActivity(getApplicationContext(), 101, touchIntent, 0);

                    i notifyBuilder = new i(getApplicationContext(), null);

                    notifyBuilder.m = Notification.VISIBILITY_PRIVATE;
                    notifyBuilder.c(getString(R.string.app_name));
                    notifyBuilder.q.icon = R.drawable.ic_notification; //icon stay visible in notification bar
                    notifyBuilder.e = i.b(getString(R.string.app_running));
                    notifyBuilder.f = pendingTouch;
                    notifyBuilder.d(Notification.FLAG_ONGOING_EVENT, true);
                    Notification notification = notifyBuilder.q;
                    notification.when = System.currentTimeMillis();
                    notification.defaults = 0;
                    notification.vibrate = new long[]{};
                    notifyBuilder.d(Notification.FLAG_ONLY_ALERT_ONCE, true);
                    notifyBuilder.e(null);
                    notifyBuilder.j = "com.galrelio.loteriadominicana.notification";
                    notifyBuilder.k = true;
                    notifyBuilder.g = Notification.PRIORITY_MIN;
                    String appName = getString(R.string.app_name);
                    notifyBuilder.q.tickerText = i.b(appName);

                    defaultChannel.setSound(null, null);
                    defaultChannel.enableLights(false);
                    defaultChannel.enableVibration(false);

                    notifyBuilder.n = "LoteriaNuevaYork";
                    // 12345678 is the id showNotification skips, so update notifications never
                    // replace this one.
                    startForeground(12345678, notifyBuilder.a());
                }
                else
                {
                    startForeground(0, null);
                }
            }
            catch (Exception ex)
            {
                AppUtils.logDebug(TAG, ex.getMessage());
            }
        }
    }

}
