/*
 * Opens DeviceCalTypeActivity through its companion start method and checks how it shows and
 * returns a duration. The page is started from a plain host and built from the recorded intent. A
 * time window of 75 seconds keeps the hour field hidden. Clicking the toolbar's first right view
 * confirms the choice and sends back the same window and data point key as result extras.
 */
package com.calverex.smart.scene.device.datapoint.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The duration page of a device condition: the chosen duration goes back to the page that asked. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCalTypeActivityTest {

    @Test
    public void durationUnderAnHourHidesHoursAndComesBackInSeconds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceCalTypeActivity.Companion.start(host, "dp_countdown", 90L, 75L, null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        DeviceCalTypeActivity page = Robolectric.buildActivity(DeviceCalTypeActivity.class, opened).setup().get();

        // 75 seconds is under an hour, which is 3600 seconds, so the page has no hours to show and
        // hour_layout is GONE.
        assertEquals(View.GONE, page.findViewById(R.id.hour_layout).getVisibility());
        assertEquals(75L, page.getTimeWindow());

        ((ThingCommonToolbar) page.findViewById(R.id.device_cal_type_toolbar)).getRightView(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // The default of -1 makes a missing extra fail the check instead of passing as zero.
        assertEquals(75L, result.getLongExtra("result_time_window", -1L));
        assertEquals("dp_countdown", result.getStringExtra("result_data_point_key"));
    }
}
