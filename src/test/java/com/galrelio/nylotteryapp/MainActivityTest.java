/*
 * Drives MainActivity through Robolectric launches to check what it sets up and how it reacts to
 * intents, menu clicks and resumes. Launch installs a toolbar, starts NotifyService, configures
 * the WebView, ad and error client, and loads the home URI with device headers, or a message page
 * when offline. Notification intents carrying NID and REF cancel that notification and load the
 * reference. Menu items swap pages and toggle item visibility, and later resumes run a refresh
 * script only on home and lottery pages.
 */
package com.galrelio.nylotteryapp;

import static app.web.ErrorWebViewClientTest.shownPage;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import app.web.ErrorWebViewClient;

import e.c.b.a.e.a.km2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives bindService the real NotifyService binder before any activity launches.
        NotifyServiceTest.bindRealService(app);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchInstallsToolbarStartsServiceAndLoadsHomeWithHeaders() {
        // Manufacturer, model and the secure Android id feed the device headers checked at the end
        // of this test.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("phone x1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");

        MainActivity activity = launch(null).get();

        ActionBar actionBar = activity.getActionBar();
        assertNotNull(actionBar);
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar_menu);
        // Native graphics mode lets the toolbar really draw, so the pixel at the logo's centre can
        // be compared with the bar's primary colour.
        Bitmap drawn = Bitmap.createBitmap(toolbar.getWidth(), toolbar.getHeight(), Bitmap.Config.ARGB_8888);
        toolbar.draw(new Canvas(drawn));
        View logo = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The logo view is picked out by comparing its drawable with the toolbar's logo by
            // identity.
            if (child instanceof ImageView && ((ImageView) child).getDrawable() == toolbar.getLogo()) {
                logo = child;
            }
        }
        int logoCentre = drawn.getPixel((logo.getLeft() + logo.getRight()) / 2, (logo.getTop() + logo.getBottom()) / 2);
        assertNotEquals("the logo stands out on the bar", app.getColor(R.color.colorPrimary), logoCentre);
        assertEquals(NotifyService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        ShadowWebView webView = shadowOf(activity.webView);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals("LoteriaNuevaYorkApp v1.0", activity.webView.getSettings().getUserAgentString());
        // Launch is expected to set d_4 on km2.c(), and the interstitialAd's a() is expected to
        // report true until a notification intent arrives.
        assertTrue(km2.c().d_4);
        assertTrue(activity.interstitialAd.a());
        ErrorWebViewClient client = (ErrorWebViewClient) webView.getWebViewClient();
        assertEquals(app.getString(R.string.title), client.titlePrefix);
        assertEquals("#23b7e5", client.textColor);
        assertEquals(app.getString(R.string.pleaseWait), client.loadingMessage);
        assertEquals(app.getString(R.string.loading), client.loadingTitle);
        String uri = app.getString(R.string.uri);
        assertEquals(uri, webView.getLastLoadedUrl());
        Map<String, String> headers = webView.getLastAdditionalHttpHeaders();
        assertEquals("dev42", headers.get("CrtqXId"));
        assertEquals("Acme Phone X1", headers.get("CrtqXDeviceName"));
        // The OS header joins the release number with a literal name and a trailing space; the
        // resolution header has the form width x height, such as 1080x1920.
        assertEquals("Android " + Build.VERSION.RELEASE + " Vanilla Ice Cream ", headers.get("CrtqXOS"));
        assertTrue(headers.get("CrtqXResolution").matches("\\d+x\\d+"));
        assertEquals(uri, headers.get("CrtqXReferer"));
        // The language header carries the default locale's display language, not its code.
        assertEquals(java.util.Locale.getDefault().getDisplayLanguage(), headers.get("CrtqXLang"));
    }

    @Test
    public void launchWithoutNetworkShowsMessagePage() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity loads no URL and shows a page built from the
        // without_network text instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = launch(null).get();

        ShadowWebView webView = shadowOf(activity.webView);
        assertNull(webView.getLastLoadedUrl());
        assertTrue(shownPage(activity.webView).contains(app.getString(R.string.without_network)));
    }

    ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void notificationIntentCancelsItShowsTheAdAndLoadsItsReference() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity activity = controller.get();
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(7, new Notification.Builder(app, "LoteriaNuevaYorkSFX").build());
        assertTrue("loaded, not shown without a notification", activity.interstitialAd.a());

        // With NID -1 the home URI is loaded and REF is not appended.
        controller.newIntent(new Intent().putExtra("NID", -1).putExtra("REF", "lottery/newyork"));
        assertEquals(app.getString(R.string.uri), shadowOf(activity.webView).getLastLoadedUrl());

        // A real notification id cancels that notification, turns a() false and loads the URI with
        // REF appended.
        controller.newIntent(new Intent().putExtra("NID", 7).putExtra("REF", "lottery/newyork"));
        assertNull(shadowOf(notificationManager).getNotification(7));
        assertFalse("shown", activity.interstitialAd.a());
        assertEquals(app.getString(R.string.uri) + "lottery/newyork", shadowOf(activity.webView).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, a notification intent shows the no-network page instead of loading REF.
        controller.newIntent(new Intent().putExtra("NID", 8).putExtra("REF", "lottery/newyork"));
        assertTrue(shownPage(activity.webView).contains(app.getString(R.string.without_network)));

        // Launching straight from a notification intent also leaves a() false once launch
        // completes.
        MainActivity fromNotification = launch(new Intent().putExtra("NID", 3)).get();
        assertFalse("shown once loaded", fromNotification.interstitialAd.a());
    }

    @Test
    public void menuItemsLoadPagesShareAndOpenSettings() {
        MainActivity activity = launch(null).get();
        Menu menu = activity.menu;
        ShadowActivity shadowActivity = shadowOf(activity);
        ShadowWebView webView = shadowOf(activity.webView);
        String uri = app.getString(R.string.uri);
        // Visibility is applied after the menu exists: on the home page Home is hidden while
        // Sharing is shown.
        assertFalse("applied once the menu exists", menu.findItem(R.id.itemHome).isVisible());
        assertTrue(menu.findItem(R.id.itemSharing).isVisible());

        // Both Home and Lottery return to the bare URI. Each time, ContactUs hides Refresh and
        // Sharing and shows Home, and the way back reverses that.
        for (int home : new int[] { R.id.itemHome, R.id.itemLottery }) {
            shadowActivity.clickMenuItem(R.id.itemContactUS);
            assertEquals(uri + "ContactUs", webView.getLastLoadedUrl());
            assertTrue(menu.findItem(R.id.itemHome).isVisible());
            assertFalse(menu.findItem(R.id.itemRefresh).isVisible());
            assertFalse(menu.findItem(R.id.itemSharing).isVisible());

            shadowActivity.clickMenuItem(home);
            assertEquals(uri, webView.getLastLoadedUrl());
            assertFalse(menu.findItem(R.id.itemHome).isVisible());
            assertTrue(menu.findItem(R.id.itemRefresh).isVisible());
            assertTrue(menu.findItem(R.id.itemSharing).isVisible());
        }

        shadowActivity.clickMenuItem(R.id.itemRefresh);
        // Refresh reloads the current page rather than loading a URL again.
        assertEquals(1, webView.getReloadInvocations());

        // Sharing sends the current page's path appended to uriSharing, wrapped in a chooser
        // intent.
        activity.loadUrl("lottery/newyork", true, true);
        shadowActivity.clickMenuItem(R.id.itemSharing);
        Intent chooser = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.uriSharing) + "lottery/newyork", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowActivity.clickMenuItem(R.id.itemConfigNotify);
        Intent settings = shadowActivity.getNextStartedActivity();
        assertEquals(NotifyConfig.class.getName(), settings.getComponent().getClassName());
        // Settings opens NotifyConfig with the CLEAR_TOP flag set.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void laterResumesRefreshTheResultsOnHomeAndLotteryPages() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity activity = controller.get();
        ShadowWebView webView = shadowOf(activity.webView);
        // The first resume, part of launch, evaluates no script.
        assertNull("not on the first resume", webView.getLastEvaluatedJavascript());

        controller.pause().resume();
        // A later resume on the home page reruns the date change handler through
        // evaluateJavascript.
        assertEquals("javascript:Date_OnChange($('#Date'));", webView.getLastEvaluatedJavascript());
        Object homeRun = webView.getLastEvaluatedJavascriptCallback();

        activity.loadUrl("ContactUs", false, false);
        controller.pause().resume();
        // The ContactUs page, loaded with both flags false, triggers no new evaluation, so the
        // stored callback is still the home one.
        assertSame(homeRun, webView.getLastEvaluatedJavascriptCallback());

        activity.loadUrl("lottery/newyork", true, true);
        controller.pause().resume();
        // A lottery page loaded with both flags true evaluates again, leaving a different
        // callback.
        assertNotSame(homeRun, webView.getLastEvaluatedJavascriptCallback());
    }
}
