/*
 * Tests the error state of the RN panel container inside the panel host activity. The panel is
 * first started for a sensor through the caller service. The device is then removed from
 * StandInCloud before the panel activity is built, so the container has no device when it loads.
 * After idling, the test looks up the fragment tagged "panel" and checks that its status layout,
 * its error text ending in the code, and its retry button are all visible.
 */
package com.calverex.smart.panel.react_native.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator;

/** The RN panel container in the panel host: a panel that can't load shows why, with its code and a retry. */
@RunWith(RobolectricTestRunner.class)
public class ThingPanelContainerFragmentTest {

    @Test
    public void panelOfADeviceGoneBeforeItLoadsShowsTheError() {
        DeviceBean sensor = TestSession.signInWithDevice("rn-gone@example.com", StandInDevice.Kind.SENSOR);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AbsPanelCallerService caller = ServiceLocator.getService(AbsPanelCallerService.class.getName());
        caller.goPanelWithCheckAndTip(screen, sensor.getDevId());
        Intent panel = shadowOf(screen).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
        // The device is removed after the panel intent is recorded but before the panel activity
        // is created, so the intent still carries the id while the cloud no longer has the device.
        StandInCloud.get().removeDevice(sensor.getDevId());

        StandInPanelActivity page = Robolectric.buildActivity(StandInPanelActivity.class, panel).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findFragmentByTag returns null if no fragment has the tag, and requireView throws
        // IllegalStateException if the fragment has no view yet.
        View container = page.getSupportFragmentManager().findFragmentByTag("panel").requireView();
        // Without the device there is no panel info to load: code 10006.
        assertEquals(View.VISIBLE, container.findViewById(R.id.rn_status_layout).getVisibility());
        // Only the bracketed code at the end is checked, so the wording of the message before it
        // does not matter.
        assertTrue(((TextView) container.findViewById(R.id.rn_error_text)).getText().toString().endsWith("(10006)"));
        assertEquals(View.VISIBLE, container.findViewById(R.id.rn_error_retry).getVisibility());
    }
}
