/*
 * Checks the NotifyConfig screen, which edits the AllowNotifications and MultipleNotification
 * preferences through two checkboxes. Saving writes both values, cancels every posted notification
 * and finishes; cancelling finishes without writing. Unchecking the first box disables and clears
 * the second. On creation the screen shows the stored values, with both checked by default.
 */
package com.galrelio.nylotteryapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.lottery.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyConfigTest {

    Application app;
    SharedPreferences preferences;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The screen binds NotifyService, so bindService must receive the real binder.
        NotifyServiceTest.bindRealService(app);
        preferences = AppUtils.getPreferences(app);
    }

    @Test
    public void savingStoresBothOptionsClearsNotificationsAndCloses() {
        NotifyConfig screen = Robolectric.buildActivity(NotifyConfig.class).setup().get();
        assertTrue(screen.chkAllowNotifications.isChecked());
        assertTrue(screen.chkMultipleNotification.isChecked());
        assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), screen.getParentActivityIntent().getComponent().getClassName());
        // onPrepareOptionsMenu returns false, so no menu shows, and a null menu is accepted.
        assertFalse("no options menu", screen.onPrepareOptionsMenu(null));

        // Unchecking Allow disables the Multiple box and clears it, so a save then stores false
        // for both.
        screen.chkAllowNotifications.performClick();
        assertFalse(screen.chkMultipleNotification.isEnabled());
        assertFalse(screen.chkMultipleNotification.isChecked());

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(5, new Notification.Builder(app, "LoteriaNuevaYorkSFX").build());
        screen.saveButton.performClick();
        assertFalse(preferences.getBoolean("AllowNotifications", true));
        assertFalse(preferences.getBoolean("MultipleNotification", true));
        assertEquals(0, shadowOf(notificationManager).size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storedOptionsShowAndCancelCloses() {
        // commit writes synchronously, so the values are in place before the screen reads them on
        // creation.
        preferences.edit().putBoolean("AllowNotifications", true).putBoolean("MultipleNotification", false).commit();
        NotifyConfig screen = Robolectric.buildActivity(NotifyConfig.class).setup().get();
        assertTrue(screen.chkMultipleNotification.isEnabled());
        assertFalse(screen.chkMultipleNotification.isChecked());

        screen.chkMultipleNotification.performClick();
        // Cancel finishes without saving, so clicking the Multiple box leaves the stored false
        // unchanged.
        screen.cancelButton.performClick();
        assertTrue(screen.isFinishing());
        assertFalse(preferences.getBoolean("MultipleNotification", true));
    }
}
