/*
 * Checks WebActivity through the shadow WebView. The activity must load the url extra, hide its
 * loading label at full progress, and keep the page shown when only a sub-resource fails. It must
 * also reload for a new intent's url and close when the page calls goBack through the android
 * bridge. The clients are called by hand to stand for page events. The second test checks the
 * login screen's policy links with SplashActivityTest's helpers.
 */
package com.example.adtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    static final String PAGE = "file:///android_asset/web/user/";

    @Test
    public void showsUrlHidesLoadingFollowsNewIntentAndPageCloses() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", PAGE + "agreement.html");
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, i).setup();
        WebActivity a = c.get();
        WebView web = a.findViewById(R.id.web_view);
        ShadowWebView sw = shadowOf(web);
        assertEquals(PAGE + "agreement.html", sw.getLastLoadedUrl());
        View loading = a.findViewById(R.id.tv_loading);
        // Progress 60 keeps the loading label visible; only 100 hides it.
        sw.getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, loading.getVisibility());
        sw.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, loading.getVisibility());
        // The failed request is an image that is not for the main frame, and it fails with
        // ERROR_FILE_NOT_FOUND.
        sw.getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(PAGE + "missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "not found"; }
        });
        assertEquals("a failed image leaves the page shown", View.VISIBLE, web.getVisibility());

        // newIntent delivers to the same activity instance, so the same WebView and shadow are
        // checked for the new URL.
        c.newIntent(new Intent(a, WebActivity.class).putExtra("url", PAGE + "privacy.html"));
        assertEquals(PAGE + "privacy.html", sw.getLastLoadedUrl());

        assertFalse(a.isFinishing());
        ((WebActivity.WebInterface) sw.getJavascriptInterface("android")).goBack();
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginLinksOpenWebActivity() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SplashActivityTest.LINKS, SplashActivityTest.tapLinks(a.findViewById(R.id.tv_user_privacy)));
    }
}
