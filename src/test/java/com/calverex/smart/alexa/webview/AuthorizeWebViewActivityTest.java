/*
 * Robolectric test of the Alexa authorization web page. It starts the activity with "Uri" and
 * "Title" extras, takes the WebView as the first child of the frame, and checks the loaded URL and
 * the title text. It then subscribes to the SDK event bus and drives the page's WebViewClient by
 * hand. A page start must show one view and post a report with status 200. A load error must hide
 * that view, show another, and post a report carrying the error code and description. Posting an
 * AuthorizeFinishModel must finish the activity.
 */
package com.calverex.smart.alexa.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calverex.smart.alexa.authorize.R;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeCallBackModel;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeFinishModel;
import com.calverex.smart.sdk.ThingSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Alexa authorization page (opened by its intent): it loads the address under its title, reports each page it
 * reaches on the event bus, and closes when the authorization is over.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeWebViewActivityTest {

    /**
     * Keeps reports in arrival order; onEvent is the method through which the bus hands it each
     * AuthorizeCallBackModel.
     */
    public static class Reports {
        final List<AuthorizeCallBackModel> got = new ArrayList<>();

        public void onEvent(AuthorizeCallBackModel model) {
            got.add(model);
        }
    }

    @Test
    public void pageReportsWhereItGoesAndClosesWhenDone() {
        Intent intent = new Intent().putExtra("Uri", "https://alexa.example.com/authorize").putExtra("Title", "Alexa");
        AuthorizeWebViewActivity page = Robolectric.buildActivity(AuthorizeWebViewActivity.class, intent).setup().get();
        // Idling runs whatever the activity posted during setup, so the load and title are in
        // place before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout frame = page.findViewById(R.id.viewIdNinth);
        WebView web = (WebView) frame.getChildAt(0);
        assertEquals("https://alexa.example.com/authorize", shadowOf(web).getLastLoadedUrl());
        assertEquals("Alexa", ((TextView) page.findViewById(R.id.viewIdThird)).getText().toString());

        Reports reports = new Reports();
        ThingSdk.getEventBus().register(reports);
        // The finally block unregisters the subscriber even when an assertion fails, so it
        // receives no posts after this test.
        try {
            shadowOf(web).getWebViewClient().onPageStarted(web, "https://alexa.example.com/code?x=1", null);
            assertEquals(View.VISIBLE, page.findViewById(R.id.viewIdTenth).getVisibility());
            // An error code of -2 and the description "host lookup" are passed in; the second
            // report must carry both unchanged.
            shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "https://alexa.example.com/next");
            assertEquals(View.GONE, page.findViewById(R.id.viewIdTenth).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.viewIdEleventh).getVisibility());
        } finally {
            ThingSdk.getEventBus().unregister(reports);
        }
        // Exactly two reports: the page start with status 200, then the error.
        assertEquals(2, reports.got.size());
        assertEquals("https://alexa.example.com/code?x=1", reports.got.get(0).getUrl());
        assertEquals(200, reports.got.get(0).getStatus().code);
        assertEquals(-2, reports.got.get(1).getStatus().code);
        assertEquals("host lookup", reports.got.get(1).getStatus().description);

        ThingSdk.getEventBus().post(new AuthorizeFinishModel());
        assertTrue(page.isFinishing());
    }
}
