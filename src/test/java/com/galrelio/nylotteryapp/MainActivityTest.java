package com.galrelio.nylotteryapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NotifyServiceTest.bindRealService(app);
    }

    @Test
    public void launchInstallsToolbarStartsServiceAndLoadsHomeWithHeaders() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("phone x1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ActionBar actionBar = activity.getActionBar();
        assertNotNull(actionBar);
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
        assertEquals(NotifyService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        ShadowWebView webView = shadowOf(activity.webView);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals("LoteriaNuevaYorkApp v1.0", activity.webView.getSettings().getUserAgentString());
        assertTrue(webView.getWebViewClient() instanceof app.web.ErrorWebViewClient);
        String uri = app.getString(R.string.uri);
        assertEquals(uri, webView.getLastLoadedUrl());
        Map<String, String> headers = webView.getLastAdditionalHttpHeaders();
        assertEquals("dev42", headers.get("CrtqXId"));
        assertEquals("Acme Phone X1", headers.get("CrtqXDeviceName"));
        assertEquals("Android " + Build.VERSION.RELEASE + " Vanilla Ice Cream ", headers.get("CrtqXOS"));
        assertTrue(headers.get("CrtqXResolution").matches("\\d+x\\d+"));
        assertEquals(uri, headers.get("CrtqXReferer"));
        assertEquals(java.util.Locale.getDefault().getDisplayLanguage(), headers.get("CrtqXLang"));
    }

    @Test
    public void launchWithoutNetworkShowsMessagePage() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowWebView webView = shadowOf(activity.webView);
        assertNull(webView.getLastLoadedUrl());
        assertTrue(webView.getLastLoadData().data.contains(app.getString(R.string.without_network)));
    }
}
