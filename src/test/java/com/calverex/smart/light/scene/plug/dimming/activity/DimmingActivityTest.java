/*
 * Checks that brightness set on the dimming page's colour panel reaches the room's light as a new
 * value of its dp keyed "24". The test creates a colour scene of subtype COLOUR_VALUE for the
 * light's room and opens DimmingActivity on that room. It finds the panel as the DialogFragment
 * tagged "DimmingActivity" and moves the brightness bar. Last, it checks that dismissing the panel
 * finishes the page.
 */
package com.calverex.smart.light.scene.plug.dimming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInLightScenes;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.HomeContextUtils;

/** The dimming page: the room's colour panel sends a new brightness to the room's light. */
@RunWith(RobolectricTestRunner.class)
public class DimmingActivityTest {

    @Test
    public void theColourPanelsBrightnessReachesTheRoomsLight() {
        DeviceBean light = TestSession.signInWithDevice("dim@example.com", StandInDevice.Kind.LIGHT);
        long homeId = HomeContextUtils.getCurrentHomeId();
        RoomBean kitchen = StandInCloud.get().home(homeId).getRooms().get(0);
        StandInCloud.get().moveDeviceToRoom(light.getDevId(), kitchen.getRoomId());
        ThingLightSceneActionBean action = new ThingLightSceneActionBean();
        action.setActionExecutor("lightDevice");
        action.setEntityId(light.getDevId());
        action.setExecutorProperty(Collections.singletonMap("work_mode", "colour"));
        // the cloud's colour dimming scene of the room
        ThingLightSceneBean colour = StandInLightScenes.create(homeId, "Colour", 0, "", "", Collections.singletonList(action), 0);
        // The subtype is set on the returned bean and saved through edit, so the stored scene
        // carries COLOUR_VALUE when the page loads it.
        colour.setSubType("COLOUR_VALUE");
        StandInLightScenes.edit(homeId, colour);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DimmingActivity.class).putExtra("roomId", kitchen.getRoomId());
        DimmingActivity page = Robolectric.buildActivity(DimmingActivity.class, intent).setup().get();
        // Idling lets the page load the room's scenes and show the panel before the fragment is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment panel = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DimmingActivity");
        SeekBar brightness = panel.requireView().findViewById(R.id.light_dimming_brightness);
        brightness.setProgress(80);
        // setProgress does not end a touch, so the listener's onStopTrackingTouch is called by
        // hand; the test relies on the page sending the value at that point.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        // The asserted string is three groups of four hex digits: 180 is 00b4, 500 is 01f4 and 800
        // is 0320, so progress 80 arrives as value 800.
        shadowOf(Looper.getMainLooper()).idle();

        // hue 180, saturation 500, value 800 (of 1000)
        assertEquals("00b401f40320", StandInCloud.get().device(light.getDevId()).dps.get("24"));

        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
