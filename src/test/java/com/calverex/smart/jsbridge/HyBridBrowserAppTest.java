package com.calverex.smart.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calverex.smart.jsbridge.base.webview.WebInterceptActivity;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.jsbridge.data.WhiteListData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.Router;
import unnamed.UrlInterceptHelper;
import unnamed.WhiteListManager;

/** The web pages: route thingweb opens the web page, which shows the address it is given. */
@RunWith(RobolectricTestRunner.class)
public class HyBridBrowserAppTest {

    @After
    public void forgetTheWhiteList() {
        WhiteListManager.update(new WhiteListData());
        UrlInterceptHelper.clear();
    }

    private static Intent open(String key, String url) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString(key, url);
        extras.putString("Title", "Terms");
        Router.open(screen, "thingweb", extras);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A page given by its "url" opens the web page, which loads it under the given title. */
    @Test
    public void thingwebShowsThePage() {
        Intent next = open("url", "https://help.example.com/terms");
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout frame = page.findViewById(R.id.web_container);
        assertEquals("https://help.example.com/terms", shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
        assertEquals("Terms", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /**
     * With the cloud's list of web domains, a page of a listed domain opens, one outside it goes to the
     * page that asks first (its button opens the browser), and an address that is no web address is refused.
     */
    @Test
    public void addressesAreCheckedAgainstTheWebDomains() {
        WhiteListData list = new WhiteListData();
        list.setDomains(Collections.singletonList("example.com"));
        WhiteListManager.update(list);

        assertEquals(WebViewActivity.class.getName(), open("Uri", "https://docs.example.com/a").getComponent().getClassName());

        Intent ask = open("Uri", "https://elsewhere.org/offer");
        assertEquals(WebInterceptActivity.class.getName(), ask.getComponent().getClassName());
        WebInterceptActivity askPage = Robolectric.buildActivity(WebInterceptActivity.class, ask).setup().get();
        assertEquals("Address: https://elsewhere.org/offer", ((TextView) askPage.findViewById(R.id.intercept_url)).getText().toString());
        askPage.findViewById(R.id.intercept_open).performClick();
        Intent browser = shadowOf(askPage).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.org/offer", browser.getDataString());

        assertNull(open("Uri", "javascript:alert(1)"));
        assertEquals(askPage.getString(R.string.url_open_denied_tip), ShadowToast.getTextOfLatestToast());
    }

    /** An address opened before the list of web domains came is checked against the list once it has come. */
    @Test
    public void addressOpenedBeforeTheListIsCheckedOnceItComes() {
        WhiteListManager.update(new WhiteListData());
        assertEquals(WebViewActivity.class.getName(), open("Uri", "https://elsewhere.org/offer").getComponent().getClassName());

        WhiteListData list = new WhiteListData();
        list.setDomains(Collections.singletonList("example.com"));
        WhiteListManager.update(list);
        assertEquals(WebInterceptActivity.class.getName(), open("Uri", "https://elsewhere.org/offer").getComponent().getClassName());
    }
}
