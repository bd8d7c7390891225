/*
 * Checks ErrorWebViewClient against a WebView inside a real Robolectric activity. It covers the
 * progress dialog opened and closed around page loads, the HTML error pages built from resources
 * and the client's fields, link filtering, and the answers to SSL errors. setUp configures the
 * theme, title and colour before any callback runs.
 */
package app.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrelio.nylotteryapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorWebViewClientTest {

    Activity activity;
    WebView webView;
    ErrorWebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        client = new ErrorWebViewClient();
        client.themeResId = R.style.ProgressDialog;
        client.titlePrefix = "Lotería";
        client.textColor = "#23b7e5";
    }

    /** The page that a WebView shows for the data last loaded into it: loadData ends it at a '#'. */
    public static String shownPage(WebView webView) {
        ShadowWebView shadow = shadowOf(webView);
        // A page loaded with a base URL wins; otherwise the last plain loadData text is used, cut
        // at its first #.
        return shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                : shadow.getLastLoadData().data.split("#")[0];
    }

    @Test
    public void progressWhileLoadingAndErrorPagesFromResources() {
        // Starting a page shows a dialog and stores it in the field; finishing dismisses it and
        // sets the field back to null.
        client.onPageStarted(webView, "http://localhost:8711/app/", null);
        SafeProgressDialog dialog = client.progressDialog;
        assertTrue(dialog.isShowing());
        client.onPageFinished(webView, "http://localhost:8711/app/");
        assertFalse(dialog.isShowing());
        assertNull(client.progressDialog);

        // Known error codes map to localized resource text wrapped in a page that uses titlePrefix
        // as the title and textColor in its CSS; an unrecognised code shows the raw description
        // instead.
        client.onReceivedError(webView, WebViewClient.ERROR_FILE_NOT_FOUND, "raw", "http://localhost:8711/x");
        String page = shownPage(webView);
        assertTrue(page, page.contains("<title>Lotería</title>") && page.contains("color: #23b7e5;")
                && page.contains(activity.getString(R.string.fileNotFound)));
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "raw", "http://localhost:8711/x");
        assertTrue(shownPage(webView).contains(activity.getString(R.string.servicesNotAvailable)));
        client.onReceivedError(webView, WebViewClient.ERROR_UNKNOWN, "raw", "http://localhost:8711/x");
        assertTrue(shownPage(webView).contains("raw"));
    }

    @Test
    public void dialogIsNeitherShownNorDismissedForAFinishingActivity() {
        client.onPageStarted(webView, "http://localhost:8711/app/", null);
        SafeProgressDialog shown = client.progressDialog;
        // Once the activity is finishing, the client leaves dialogs alone: the old one is not
        // dismissed, and a new start does not show its dialog.
        activity.finish();
        client.onPageFinished(webView, "http://localhost:8711/app/");
        assertTrue(shown.isShowing());

        client.onPageStarted(webView, "http://localhost:8711/app/", null);
        assertFalse(client.progressDialog.isShowing());
    }

    @Test
    public void allowedLinksLoadInTheViewAndSslErrorsProceedOnlyWhenIgnored() {
        client.allowedUrlPart = "localhost:8711";
        // A URL lacking allowedUrlPart is claimed by returning true and is not loaded in the view,
        // while a matching URL is loaded into this WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://elsewhere.invalid/"));
        assertNull(shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "http://localhost:8711/app/lottery/newyork");
        assertEquals("http://localhost:8711/app/lottery/newyork", shadowOf(webView).getLastLoadedUrl());

        List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // A null SslError is enough here; the handler is cancelled by default and proceeds only
        // after ignoreSslErrors is set.
        client.onReceivedSslError(webView, handler, null);
        client.ignoreSslErrors = true;
        client.onReceivedSslError(webView, handler, null);
        assertEquals(List.of("cancel", "proceed"), answers);
    }
}
