/*
 * Gets the interceptor from the service locator by its interface's class name and hands it two
 * routes on a plain activity. The activity's shadow then shows which activity, if any, was
 * started. A false return with nothing started means the route was left to the page. A true return
 * must come with a started web view activity.
 */
package com.zenlanex.smart.gzlminiapp.smart.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.webcontainer_api.WebRouteInterceptorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator;

/** The registered web route interceptor: a route in the app's scheme is opened, a web address is left to the page. */
@RunWith(RobolectricTestRunner.class)
public class GZLH5ServiceInterceptorTest {

    @Test
    public void appRouteIsOpenedAndWebAddressIsLeft() {
        WebRouteInterceptorService service = ServiceLocator.getService(WebRouteInterceptorService.class.getName());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(service.interceptRoute(page, "https://help.example.com/terms", null));
        assertNull(shadowOf(page).getNextStartedActivity());

        // The web address is URL-encoded inside the url query parameter. The started intent's url
        // extra is expected to hold it decoded, equal to the plain address used above.
        assertTrue(service.interceptRoute(page, "thingSmart://thingweb?url=https%3A%2F%2Fhelp.example.com%2Fterms", null));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://help.example.com/terms", next.getStringExtra("url"));
    }
}
