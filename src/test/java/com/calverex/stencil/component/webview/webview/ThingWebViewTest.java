/*
 * Checks ThingWebView's script callback path and its guards through Robolectric's web view shadow.
 * evaluateWithCallback loads a javascript: url that logs the result to the console behind a
 * callback prefix and id, and the view's own WebChromeClient hands a matching console line to the
 * callback once. Setting an outside WebViewClient throws HybridWebException, and a loadUrl after
 * destroy loads nothing.
 */
package com.calverex.stencil.component.webview.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.HybridWebException;

/** The stencil web view: scripts answered through the page's console, its own clients only, nothing after destroy. */
@RunWith(RobolectricTestRunner.class)
public class ThingWebViewTest {
    private ThingWebView view;

    @Before
    public void open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ThingWebView(host, null);
    }

    @Test
    public void scriptAnswerComesBackOnceThroughThePageConsole() {
        List<String> answers = new ArrayList<>();
        // In a new view the first callback gets id 1001, as both the loaded url and the console
        // line below show.
        view.evaluateWithCallback("document.title", answers::add);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:console.log('thingNativeCallback/1001/'"));

        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        ConsoleMessage line = new ConsoleMessage("thingNativeCallback/1001/\"Lamp\"", "", 1, ConsoleMessage.MessageLevel.LOG);
        // The same line is delivered twice, yet answers ends with a single entry.
        chrome.onConsoleMessage(line);
        chrome.onConsoleMessage(line);
        // The answer is the text after the prefix and id, with its quotes kept.
        assertEquals(List.of("\"Lamp\""), answers);
    }

    @Test
    public void foreignClientIsRefusedAndADestroyedViewLoadsNothing() {
        assertThrows(HybridWebException.class, () -> view.setWebViewClient(new WebViewClient()));
        view.loadUrl("https://example.com/a");
        view.destroy();
        view.loadUrl("https://example.com/b");
        // The last loaded url is still the one from before destroy.
        assertEquals("https://example.com/a", shadowOf(view).getLastLoadedUrl());
    }
}
