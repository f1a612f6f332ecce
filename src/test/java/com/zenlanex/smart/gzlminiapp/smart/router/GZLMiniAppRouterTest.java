/*
 * Builds a route from a plain activity and opens it through the router, then reads the intent that
 * the activity started from its shadow.
 */
package com.zenlanex.smart.gzlminiapp.smart.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlanex.smart.gzlminiapp.core.view.GZLLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

/** Route miniApp launches the mini app its address names: the container's loading page opens on the app's id, page path and query. */
@RunWith(RobolectricTestRunner.class)
public class GZLMiniAppRouterTest {

    @Test
    public void routeOpensTheLoadingPageOfTheNamedMiniApp() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The outer route carries a nested mini app address whose own query is not encoded. app1
        // is expected as the mini app id, pages/home as extraId, and roomId=3 passed on as a
        // string extra of its own.
        Router.open(Router.build(from, "thingSmart://miniApp?url=godzilla://app1/pages/home?roomId=3"));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(GZLLoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("app1", started.getStringExtra("miniAppId"));
        assertEquals("pages/home", started.getStringExtra("extraId"));
        assertEquals("3", started.getStringExtra("roomId"));
    }
}
