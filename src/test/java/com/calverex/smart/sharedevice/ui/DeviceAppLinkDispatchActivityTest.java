/*
 * Opens the link dispatch page with VIEW intents and checks where it sends each one. open builds
 * the activity from the parsed link and idles the main looper, so work posted during setup
 * finishes before the asserts. A devId query that names one of the user's devices starts the panel
 * with that id, an unknown id starts nothing, and the page finishes in both cases.
 */
package com.calverex.smart.sharedevice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceAppLinkDispatchActivityTest {

    private static DeviceAppLinkDispatchActivity open(String link) {
        DeviceAppLinkDispatchActivity page = Robolectric.buildActivity(DeviceAppLinkDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** A device's link opens its panel; a link naming no device of the user only closes the page. */
    @Test
    public void dispatchesLinks() {
        DeviceBean plug = TestSession.signInWithDevice("links@example.com", StandInDevice.Kind.PLUG);

        // The device is named by the devId query parameter.
        DeviceAppLinkDispatchActivity page = open("https://example.com/device?devId=" + plug.getDevId());
        Intent panel = shadowOf(page).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
        // The panel gets the same id under the extra_panel_dev_id key.
        assertEquals(plug.getDevId(), panel.getStringExtra("extra_panel_dev_id"));
        assertTrue(page.isFinishing());

        page = open("https://example.com/device?devId=unknown");
        // Null means no activity was started, yet the page still finishes below.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }
}
