/*
 * Robolectric tests cover the service message list page's load states. In the first, the security
 * home's more tab starts the page, and the page is built from the captured intent so it gets the
 * extras the tab set; a home with no messages shows the empty state and hides the content. In the
 * second, the home is removed from the cloud while the session still points at it, so the load is
 * refused and the error state with a Retry button shows.
 */
package com.calverex.security.vas.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.security.armed.ui.activity.SecurityHomeActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomeContextUtils;

@RunWith(RobolectricTestRunner.class)
public class ServiceMessageListActivityTest {

    /** The security home's "more" tab opens the service messages; the home has none, so the page shows its empty state. */
    @Test
    public void moreTabOpensTheHomesServiceMessages() throws InterruptedException {
        TestSession.signInWithDevice("vasmsg@example.com", StandInDevice.Kind.SENSOR);
        SecurityHomeActivity home = Robolectric.buildActivity(SecurityHomeActivity.class).setup().get();
        // Idling runs the work the home posts during setup before the tabs are touched.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.sh_tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears earlier starts so getNextStartedActivity returns the intent from the message row.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.sh_more_message).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceMessageListActivity.class.getName(), next.getComponent().getClassName());

        ServiceMessageListActivity page = Robolectric.buildActivity(ServiceMessageListActivity.class, next).setup().get();
        // The messages load asynchronously, so the test polls until the empty state becomes
        // visible.
        TestSession.waitFor(() -> page.findViewById(R.id.vas_load_state_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.vas_load_state_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.vas_load_state_content).getVisibility());
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "No service messages"));
    }

    /** A refused load (the home is gone from the cloud) shows the error state with its retry button instead of the list. */
    @Test
    public void refusedLoadShowsTheErrorState() throws InterruptedException {
        TestSession.signInWithDevice("vasgone@example.com", StandInDevice.Kind.SENSOR);
        // dismissHome removes the current home in the cloud while HomeContextUtils still reports
        // its id, so the page's load request fails.
        StandInCloud.get().dismissHome(HomeContextUtils.getCurrentHomeId());
        ServiceMessageListActivity page = Robolectric.buildActivity(ServiceMessageListActivity.class).setup().get();
        TestSession.waitFor(() -> page.findViewById(R.id.vas_load_state_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.vas_load_state_error).getVisibility());
        // Retry is found by its text and must be visible, not merely present in the layout.
        assertEquals(View.VISIBLE, TestSession.findText(page.getWindow().getDecorView(), "Retry").getVisibility());
    }
}
