/*
 * Opens the search result page in its failure mode and checks which advice appears for each case.
 * The three cases are an EZ run, a Matter error code and a lost network. Every test goes through
 * openFailurePage, which adds the failure nav type to the caller's extras. Each test then presses
 * the page's action and checks what, if anything, was started and that the page finishes.
 */
package com.calverex.smart.activator.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.activator.home.entrance.activity.ActivatorHomeActivity;
import com.calverex.smart.activator.search.result.ui.SearchResultActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConnectionMode;
import unnamed.Router;
import unnamed.SearchNavType;

/** Route activator-search-result at its failure page: the advice for the run's link mode, then retry or close. */
@RunWith(RobolectricTestRunner.class)
public class SearchFailurePageTest {

    /**
     * Writes nav_type into the caller's bundle itself, so callers only supply config_mode and
     * failure_code. It then routes, asserts that SearchResultActivity was chosen, builds it, and
     * idles the main looper so the page has drawn before any text is looked up.
     */
    private SearchResultActivity openFailurePage(Bundle extras) {
        extras.putInt("nav_type", SearchNavType.FAILURE.getType());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "activator-search-result", extras);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void failedEzSearchAdvisesAndRetryOpensTheAddDevicePage() {
        TestSession.signIn("searchfailure@example.com");
        Bundle extras = new Bundle();
        extras.putInt("config_mode", ConnectionMode.EZ.getType());
        SearchResultActivity page = openFailurePage(extras);
        View root = page.getWindow().getDecorView();
        assertNotNull(TestSession.findText(root, page.getString(R.string.failure_title)));
        // The EZ power tip must show while the AP hotspot tip must not, so only the run's own
        // mode's advice appears.
        assertNotNull(TestSession.findText(root, page.getString(R.string.ez_tip_check_power)));
        assertNull(TestSession.findText(root, page.getString(R.string.ap_tip_check_hotspot)));

        // findText returns null when the text is absent, so a missing retry button fails here with
        // a NullPointerException.
        TestSession.findText(root, page.getString(R.string.retry)).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivatorHomeActivity.class.getName(), next.getComponent().getClassName());
        // Retry reopens the add-device home page and carries the run's config_mode forward in the
        // intent.
        assertEquals(ConnectionMode.EZ.getType(), next.getIntExtra("config_mode", 0));
        assertTrue(page.isFinishing());
    }

    /** A Matter pairing's error at the failure start page: its own page, the code's advice; the action opens the scanner again. */
    @Test
    public void matterErrorShowsTheCodesAdviceAndRetryScans() {
        TestSession.signIn("matterfailure@example.com");
        Bundle extras = new Bundle();
        extras.putInt("config_mode", ConnectionMode.MATTER.getType());
        // The failure code is passed as a string. The next assertion expects it shown after a
        // resource string and a single space, as in " 3001".
        extras.putString("failure_code", "3001");
        SearchResultActivity page = openFailurePage(extras);
        View root = page.getWindow().getDecorView();
        assertNotNull(TestSession.findText(root, page.getString(com.calverex.smart.activator.search.result.R.string.O) + " 3001"));
        assertNotNull(TestSession.findText(root, page.getString(com.calverex.smart.activator.search.result.R.string.H2)));
        assertNotNull(TestSession.findText(root, page.getString(com.calverex.smart.activator.search.result.R.string.A)));
        // The generic failure title is absent, so a Matter error gets its own page rather than the
        // EZ/AP advice layout.
        assertNull(TestSession.findText(root, page.getString(R.string.failure_title)));

        TestSession.findText(root, page.getString(R.string.retry)).performClick();
        // Only checks that some activity starts. Which page that is stays unchecked.
        assertNotNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }

    /** A run that lost the network says so; its only button closes the page. */
    @Test
    public void lostNetworkShowsTheNetworkAdvice() {
        TestSession.signIn("searchnonet@example.com");
        Bundle extras = new Bundle();
        extras.putInt("config_mode", ConnectionMode.AP.getType());
        // With net_disconnect as the failure code, the AP hotspot tip is absent even though
        // config_mode is AP. The network advice replaces the mode's advice.
        extras.putString("failure_code", "net_disconnect");
        SearchResultActivity page = openFailurePage(extras);
        View root = page.getWindow().getDecorView();
        assertNotNull(TestSession.findText(root, page.getString(R.string.network_disconnect_title)));
        assertNull(TestSession.findText(root, page.getString(R.string.ap_tip_check_hotspot)));
        TestSession.findText(root, page.getString(R.string.bottom_button_text)).performClick();
        // No activity starts: the button only finishes the page.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }
}
