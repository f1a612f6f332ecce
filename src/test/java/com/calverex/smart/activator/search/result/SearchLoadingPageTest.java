package com.calverex.smart.activator.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.activator.search.result.ui.SearchResultActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConnectionMode;
import unnamed.Router;

/** Route activator-search-result without found devices: the loading page runs the search on the route's Wi-Fi and token. */
@RunWith(RobolectricTestRunner.class)
public class SearchLoadingPageTest {

    /**
     * Signs in and creates a home with one room. When devicesInRange is false, every device kind
     * except CAMERA is first bound into that home, and the second test expects the search then to
     * end in failure.
     */
    private SearchResultActivity startRun(String user, boolean devicesInRange) {
        TestSession.signIn(user);
        HomeBean home = StandInCloud.get().createHome("Riverside", 0, 0, "", Collections.singletonList("Hall"));
        if (!devicesInRange) {
            for (StandInDevice.Kind kind : StandInDevice.Kind.values()) {
                if (kind != StandInDevice.Kind.CAMERA) StandInCloud.get().bindDevice(home.getHomeId(), kind);
            }
        }
        Bundle extras = new Bundle();
        extras.putInt("config_mode", ConnectionMode.EZ.getType());
        extras.putString("config_ssid", "HomeNet");
        extras.putString("config_pass", "wifi-secret");
        // The token is issued for this home, tying whatever the search pairs to it.
        extras.putString("config_token", StandInCloud.get().newPairingToken(home.getHomeId()));
        // The two tests advance fake time by 4 and 7 seconds on either side of this timeout.
        extras.putLong("active_timeout", 5L);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "activator-search-result", extras);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Idles once so the default loading tip is drawn before the first assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void deviceFoundBySearchIsListedForAdding() {
        SearchResultActivity page = startRun("searchrun@example.com", true);
        View root = page.getWindow().getDecorView();
        assertNotNull(TestSession.findText(root, page.getString(R.string.search_loading_default_tip)));
        // Four seconds of fake time lets the search report the plug. The page then lists it with
        // its add state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(TestSession.findText(root, StandInDevice.Kind.PLUG.defaultName));
        assertNotNull(TestSession.findText(root, page.getString(R.string.search_state_add)));
    }

    /** With nothing in pairing range, the search's end opens the failure page. */
    @Test
    public void searchThatFindsNothingEndsOnTheFailurePage() {
        SearchResultActivity page = startRun("searchnone@example.com", false);
        View root = page.getWindow().getDecorView();
        // Seven seconds runs past the search's end, and the page switches to its failure content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNotNull(TestSession.findText(root, page.getString(R.string.failure_title)));
    }
}
