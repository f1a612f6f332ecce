/*
 * Drives the PIR page end to end through the settings page. A camera is signed in, the settings
 * page is built for its id, its PIR row is tapped, and the intent that tap started is used to
 * build the PIR page. The level rows are then checked against the camera's current value and one
 * is tapped. The test then reads data point 218 straight from StandInCloud to see what the page
 * sent.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The PIR page, opened from the camera settings page's PIR row (route camera_pir). */
@RunWith(RobolectricTestRunner.class)
public class CameraPIRActivityTest {

    /** The row opens the page with the levels of the camera's pir_switch; choosing "High" sends "3". */
    @Test
    public void theSettingsRowOpensThePageAndALevelReachesTheCamera() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("campir@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        // The settings rows load after setup, so the test polls until row returns a view instead
        // of null; tapping earlier would fail on a null row.
        TestSession.waitFor(() -> row(settingList, "PIR") != null);
        row(settingList, "PIR").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent the tap recorded, and building the PIR page from
        // it checks that the extras the settings page put in are enough to open it.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraPIRActivity.class.getName(), started.getComponent().getClassName());

        CameraPIRActivity page = Robolectric.buildActivity(CameraPIRActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // Before any tap, only the row matching the camera's current level is checked, here Off.
        assertTrue(((CheckBox) row(list, "Off").findViewById(R.id.camera_setting_check)).isChecked());
        assertFalse(((CheckBox) row(list, "High").findViewById(R.id.camera_setting_check)).isChecked());

        row(list, "High").performClick();
        // Idling the main looper runs the work the click posted, so both the sent value and the
        // redrawn check mark are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The value is compared as the String "3", so a page that sent a number instead would fail
        // this equality.
        assertEquals("3", StandInCloud.get().device(camera.devId).getDps().get("218"));
        assertTrue(((CheckBox) row(list, "High").findViewById(R.id.camera_setting_check)).isChecked());
    }
}
