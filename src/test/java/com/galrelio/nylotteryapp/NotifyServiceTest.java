/*
 * Runs NotifyService against a local LotteryServer fed from a temporary tab-separated file of
 * updates, and advances the service's handler looper to trigger its passes. The first pass sets up
 * the channels, the foreground notification and a one-time shortcut. Each later poll fetches
 * updates newer than the stored LatestUpdate, stores the newest time and posts a combined alert as
 * the preferences allow. Other tests cover how binding toggles the foreground state, the boot
 * receiver, and screens binding while started.
 */
package com.galrelio.nylotteryapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;

import app.lottery.AppUtils;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    Application app;
    Path updates;
    LotteryServer server;
    NotificationManager notificationManager;
    SharedPreferences preferences;
    ServiceController<NotifyService> controller;

    /** Hands bindService the service's real binder, as Android does. */
    static NotifyService bindRealService(Application app) {
        // The service is only created, not started; its onBind result becomes what bindService
        // returns for this component.
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NotifyService.class), service.onBind(new Intent()));
        return service;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server serves whatever lines addUpdate appends to this file, so updates added
        // mid-test show up on the next poll.
        updates = Files.createTempFile("updates", ".tsv");
        // The port is taken from uriA so that the service's requests reach this server.
        server = new LotteryServer(updates, URI.create(app.getString(R.string.uriA)).getPort());
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        preferences = AppUtils.getPreferences(app);
    }

    @After
    public void tearDown() throws Exception {
        // controller is set only by start(), so tests that never start the service skip destroy.
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
        Files.delete(updates);
    }

    void addUpdate(String time, String reference, String text) throws Exception {
        // One line per update holds time, reference and text separated by tabs, and appending
        // keeps earlier updates in place.
        Files.write(updates, (time + "\t" + reference + "\t" + text + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.APPEND);
    }

    /** Starts the service and runs its first pass. */
    NotifyService start() {
        controller = Robolectric.buildService(NotifyService.class).create().startCommand(0, 1);
        // The service runs its passes on its own handler looper, and idling that looper runs the
        // first pass.
        shadowOf(controller.get().handler.getLooper()).idle();
        return controller.get();
    }

    void poll(NotifyService service) {
        // Advancing that looper's clock five minutes runs the pass the service has rescheduled.
        shadowOf(service.handler.getLooper()).idleFor(Duration.ofMinutes(5));
    }

    /** The update notifications, not the foreground one. */
    List<Notification> alerts() {
        List<Notification> alerts = new ArrayList<>();
        for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
            // The foreground notification is told apart by its app_running text, and everything
            // else counts as an alert.
            if (!app.getString(R.string.app_running).equals(
                    String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                alerts.add(notification);
            }
        }
        return alerts;
    }

    List<String> lines(Notification notification) {
        List<String> lines = new ArrayList<>();
        for (CharSequence line : notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) {
            lines.add(line.toString());
        }
        return lines;
    }

    long shortcutBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
    }

    @Test
    public void syncsSilentlyThenNotifiesNewResults() throws Exception {
        // The service starts with no LatestUpdate stored, so this existing update must not produce
        // an alert.
        addUpdate("2026-12-14T14:30:00", "lottery/newyork", "Take 5 Midday: 4 11 23 30 38");
        NotifyService service = start();

        assertNotNull(notificationManager.getNotificationChannel("LoteriaNuevaYork"));
        assertNotNull(notificationManager.getNotificationChannel("LoteriaNuevaYorkSFX"));
        ShadowService shadowService = shadowOf(service);
        // Starting puts the service in the foreground under id 12345678 with the app_running text.
        assertEquals(12345678, shadowService.getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.app_running), shadowService.getLastForegroundNotification()
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, shortcutBroadcasts());
        // The Shorcut preference records that the shortcut broadcast was sent, which keeps it to a
        // single send.
        assertTrue(preferences.getBoolean("Shorcut", false));
        assertFalse("the first pass only reschedules", preferences.contains("LatestUpdate"));

        poll(service);
        // The first poll only records the newest time it was given; with nothing stored before, no
        // alert is posted.
        assertEquals("2026-12-14T14:30:00", preferences.getString("LatestUpdate", null));
        assertTrue(alerts().isEmpty());

        addUpdate("2026-12-14T22:30:00", "lottery/newyork", "Take 5 Evening: 2 9 17 25 36");
        addUpdate("2026-12-14T23:00:00", "lottery/newyork", "Win 4 Evening: 7 0 3 1");
        // Both new results arrive in one poll and merge into a single alert: a header line, then
        // each text in time order, with the newest time stored.
        poll(service);

        assertEquals("2026-12-14T23:00:00", preferences.getString("LatestUpdate", null));
        List<Notification> alerts = alerts();
        assertEquals(1, alerts.size());
        Notification alert = alerts.get(0);
        assertEquals(Arrays.asList(app.getString(R.string.lottery_update),
                "Take 5 Evening: 2 9 17 25 36", "Win 4 Evening: 7 0 3 1"), lines(alert));
        assertEquals(app.getString(R.string.title) + "- " + app.getString(R.string.lottery_update_resume),
                alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("LoteriaNuevaYorkSFX", alert.getChannelId());
        // Tapping opens MainActivity with REF set to the update's reference and NID equal to the
        // id the alert was posted under.
        Intent tap = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("lottery/newyork", tap.getStringExtra("REF"));
        assertSame(alert, shadowOf(notificationManager).getNotification(tap.getIntExtra("NID", -1)));

        // A second start command sees the stored flag and sends no further shortcut.
        controller.startCommand(0, 2);
        assertEquals("the shortcut is sent once", 1, shortcutBroadcasts());
    }

    @Test
    public void settingsAndFailedRepliesShapeTheNotifications() throws Exception {
        addUpdate("2026-12-14T22:30:00", "lottery/newyork", "Take 5 Evening: 2 9 17 25 36");
        NotifyService service = start();

        // Rolling LatestUpdate back makes the same update new again; with notifications off the
        // time still advances, but no alert is posted.
        preferences.edit().putString("LatestUpdate", "2026-12-14T12:00:00")
                .putBoolean("AllowNotifications", false).commit();
        poll(service);
        assertEquals("notifications off", "2026-12-14T22:30:00", preferences.getString("LatestUpdate", null));
        assertTrue(alerts().isEmpty());

        // With MultipleNotification off the alert is posted under id 0, so each new alert replaces
        // the previous one.
        preferences.edit().putString("LatestUpdate", "2026-12-14T12:00:00")
                .putBoolean("AllowNotifications", true).putBoolean("MultipleNotification", false).commit();
        poll(service);
        assertEquals(1, alerts().size());
        assertSame("one notification id", alerts().get(0), shadowOf(notificationManager).getNotification(0));

        // An unparsable time gets a failed reply. The service then posts an info notification
        // under id 0, with the reply's message as its only line and an empty title suffix, and
        // leaves LatestUpdate unchanged.
        preferences.edit().putString("LatestUpdate", "not a time").commit();
        poll(service);
        Notification info = shadowOf(notificationManager).getNotification(0);
        List<String> lines = lines(info);
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("Solicitud no válida"));
        assertEquals(app.getString(R.string.title) + "- ", info.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("not a time", preferences.getString("LatestUpdate", null));
    }

    @Test
    public void bindingDropsTheForegroundNotificationAndUnbindingRestoresIt() {
        NotifyService service = start();
        ShadowService shadowService = shadowOf(service);

        // Binding stops the foreground state, and unbinding starts it again.
        service.onBind(new Intent());
        assertTrue(shadowService.isForegroundStopped());
        service.onUnbind(new Intent());
        assertFalse(shadowService.isForegroundStopped());

        service.onRebind(new Intent());
        // A configuration change while bound makes the next unbind keep the foreground state
        // stopped.
        service.onConfigurationChanged(new Configuration());
        service.onUnbind(new Intent());
        assertTrue("a configuration change keeps it dropped", shadowService.isForegroundStopped());
    }

    @Test
    public void bootStartsTheServiceUnlessItRuns() {
        // The boot broadcast starts the service when ActivityManager lists no running instance of
        // it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotifyService.class);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Once the service is reported as running, a second boot broadcast starts nothing.
        shadowOf(activityManager).setServices(Collections.singletonList(running));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void screensBindTheServiceWhileStarted() {
        bindRealService(app);
        ActivityController<NotifyConfig> screen = Robolectric.buildActivity(NotifyConfig.class).setup();
        // The screen binds while started and unbinds on stop, releasing the same connection it
        // bound with.
        assertTrue(screen.get().serviceBound);

        screen.stop();
        assertFalse(screen.get().serviceBound);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(screen.get().serviceConnection));
    }
}
