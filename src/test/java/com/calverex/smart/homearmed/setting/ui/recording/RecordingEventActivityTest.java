/*
 * Tests RecordingEventActivity, built directly rather than through a route. The first test signs
 * in with a sensor, lays out the list R.id.Q0 at 1080 by 1920, and looks for the sensor's name in
 * it. The second test opens the page for a home with no devices, then binds a sensor in
 * StandInCloud. After pausing and resuming the page, it expects the list to be visible, which
 * requires the page to load its sensors again on resume.
 */
package com.calverex.smart.homearmed.setting.ui.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.security.protect.business.R;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecordingEventActivityTest {

    /** The event recording page lists the home's sensors that can trigger a camera recording. */
    @Test
    public void listsTheHomesSensors() {
        DeviceBean sensor = TestSession.signInWithDevice("recording@example.com", StandInDevice.Kind.SENSOR);
        RecordingEventActivity page = Robolectric.buildActivity(RecordingEventActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.Q0);
        // Measuring and laying out the list by hand lets it create rows, so the sensor's name can
        // be found among its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(TestSession.findText(list, sensor.name));
    }

    /** A sensor added while the page showed no sensors is listed when the user comes back to the page. */
    @Test
    public void listsASensorAddedLater() {
        TestSession.signIn("recording2@example.com");
        // The home has only a "Kitchen" room and no devices when the login is announced, so the
        // page's first load finds no sensor.
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        TestSession.announceLogin();
        ActivityController<RecordingEventActivity> controller = Robolectric.buildActivity(RecordingEventActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The sensor is bound only after the page has loaded and idled, so only a later load can
        // see it.
        StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.SENSOR);
        // Pausing and then resuming mimics the user returning to the page; the list can only
        // become visible if the resume triggers a new load.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the list's visibility is checked here, not which rows it contains.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.Q0).getVisibility());
    }
}
