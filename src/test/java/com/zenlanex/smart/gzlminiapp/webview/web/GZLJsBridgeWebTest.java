/*
 * Each test gets a fresh web view on an activity and a bridge built on that view, then reads what
 * reached the page through the web view's shadow. Answers to service calls are checked as the last
 * evaluated script, after the main looper is idled. Theme and status bar updates are checked as
 * the last loaded URL, with no idling.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** A mini app page's bridge: what the app tells the page arrives as scripts in the page's web view. */
@RunWith(RobolectricTestRunner.class)
public class GZLJsBridgeWebTest {
    private GZLWebView view;
    private GZLJsBridgeWeb bridge;

    @Before
    public void openPage() {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.versionName = "120.0.6099.230";
        // Gives the shadow web view a current package with a version name before any GZLWebView is
        // built.
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        view = new GZLWebView(host, "page1");
        bridge = new GZLJsBridgeWeb(view);
    }

    private ShadowWebView page() {
        return shadowOf((WebView) view);
    }

    @Test
    public void serviceAnswerReachesThePageUntilItIsDestroyed() {
        bridge.serviceHandlerCallback(7, "{\"ok\":true}");
        // The callback script is only seen after the main looper is idled, so it is delivered
        // through queued work rather than at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:__gzlSendMsgCallback__(7,{\"ok\":true});", page().getLastEvaluatedJavascript());

        // After destroy, a later answer must not reach the page: the last evaluated script stays
        // the one for callback 7.
        view.destroy();
        bridge.serviceHandlerCallback(8, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:__gzlSendMsgCallback__(7,{\"ok\":true});", page().getLastEvaluatedJavascript());
    }

    @Test
    public void themeAndStatusBarReachThePage() {
        view.isDarkTheme = true;
        bridge.updateThemeJs();
        assertEquals("javascript:window.gzlConstant.systemInfo.theme='dark'", page().getLastLoadedUrl());

        // Passing false is expected to set the page's status bar height to 0.
        bridge.onStatusBarChange(false);
        assertEquals("javascript:window.gzlConstant.deviceInfo.statusHeight = 0", page().getLastLoadedUrl());
    }
}
