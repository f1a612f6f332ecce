/*
 * Calls the chrome client's full-screen callbacks directly. Showing a custom view starts the video
 * activity, which is then built from that same intent to check that its card holds the very view
 * that was shown. Hiding must then run the page's callback, clear the client's static customView
 * field and finish the video activity.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.cardview.widget.CardView;

import com.zenlanex.smart.gzlminiapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** A page's video asks for full screen: the video page shows it, and closes when the video leaves full screen. */
@RunWith(RobolectricTestRunner.class)
public class GZLWebChromeClientTest {

    @Test
    public void fullScreenVideoOpensAndClosesTheVideoPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.versionName = "120.0.6099.230";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        GZLWebChromeClient client = new GZLWebChromeClient(new GZLWebView(host, "page1"));
        View video = new View(host);
        // A one-element array lets the lambda record the call, since a captured local must be
        // effectively final.
        boolean[] hidden = {false};
        WebChromeClient.CustomViewCallback callback = () -> hidden[0] = true;

        client.onShowCustomView(video, callback);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GZLVideoPlayActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so the activity gets the same extras that the client set.
        ActivityController<GZLVideoPlayActivity> controller = Robolectric.buildActivity(GZLVideoPlayActivity.class, next).setup();
        CardView card = controller.get().findViewById(R.id.videoCardView);
        assertSame(video, card.getChildAt(0));

        client.onHideCustomView();
        // The hide takes effect through queued main-looper work, so the looper is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hidden[0]);
        assertNull(GZLWebChromeClient.customView);
        assertTrue(controller.get().isFinishing());
    }
}
