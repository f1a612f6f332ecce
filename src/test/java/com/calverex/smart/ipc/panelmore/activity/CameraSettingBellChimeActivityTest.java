/*
 * Opens the chime settings page through UrlRouterUtils with the route camera_bell_settings, then
 * changes how long the chime rings. The duration row opens a DialogFragment sheet that is found by
 * its tag. Its NumberPicker is checked for the range 5..30 and the current 10, a change to 15 is
 * fed to the picker's listener, and the sheet's confirm button is tapped. The test then reads data
 * point 241 from StandInCloud and checks that the sheet is gone and the row shows the new seconds.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingBellChimeActivityTest {

    /**
     * Runs every task queued on the main looper; each step below that posts work is followed by a
     * call to this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Route camera_bell_settings (the settings page's message 1226) shows how long the chime rings, 10 s; the
     * seconds picked in its sheet (5..30) and confirmed reach the camera and the row, and the sheet closes.
     */
    @Test
    public void pickingTheChimeDurationSetsItOnTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camchime@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TestSession.lastTapLongAgo();
        UrlRouterUtils.gotoActivityWithDevId(screen, camera.devId, "camera_bell_settings");
        idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraSettingBellChimeActivity.class.getName(), started.getComponent().getClassName());
        CameraSettingBellChimeActivity page = Robolectric.buildActivity(CameraSettingBellChimeActivity.class, started).setup().get();
        idle();
        assertEquals("Chime settings", page.getTitle().toString());
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // The row is found through CameraMotionMonitorActivityTest.row and then searched for its
        // value text, so the title and the value must sit in one row view.
        View row = CameraMotionMonitorActivityTest.row(list, "Chime duration");
        assertNotNull(TestSession.findText(row, "10 s"));

        row.performClick();
        idle();
        // The sheet exists only after the click's work has run, which is why idle comes first; a
        // different tag would give null and fail on getView.
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("chimeRuntimeDialog");
        NumberPicker picker = sheet.getView().findViewById(R.id.camera_chime_runtime_picker);
        assertEquals(5, picker.getMinValue());
        assertEquals(30, picker.getMaxValue());
        assertEquals(10, picker.getValue());
        // setValue on a NumberPicker does not call its listener, so the listener is called
        // directly to play a user moving the picker from 10 to 15.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 10, 15);
        sheet.getView().findViewById(R.id.camera_chime_runtime_confirm).performClick();
        idle();

        // 241 holds the Integer 15, not the String "15"; assertEquals compares the boxed int, so a
        // change of type fails.
        assertEquals(15, StandInCloud.get().device(camera.devId).getDps().get("241"));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("chimeRuntimeDialog"));
        assertNotNull(TestSession.findText(CameraMotionMonitorActivityTest.row(list, "Chime duration"), "15 s"));
    }
}
