/*
 * Follows the path from the settings page's Privacy zone row to the privacy zone page and toggles
 * its single switch. The test waits for the settings rows, taps the row and builds the page from
 * the intent that tap started. It then taps the page's own Privacy zone row, which flips the
 * Switch inside it. Data point 220 is read from StandInCloud as a Boolean, so the page must send
 * true, not a String.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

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

/** The privacy zone page, opened from the camera settings page's privacy zone row (route camera_private_zone). */
@RunWith(RobolectricTestRunner.class)
public class CameraPrivacyZoneActivityTest {

    /** The row opens the page; its switch turned on sets ipc_privacy_zone on the camera. */
    @Test
    public void theSettingsRowOpensThePageAndItsSwitchReachesTheCamera() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camprivacy@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        // The settings list fills in after setup, so the row is polled for; both pages title their
        // row "Privacy zone", which is why the same text finds a row on each list.
        TestSession.waitFor(() -> row(settingList, "Privacy zone") != null);
        row(settingList, "Privacy zone").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraPrivacyZoneActivity.class.getName(), started.getComponent().getClassName());

        CameraPrivacyZoneActivity page = Robolectric.buildActivity(CameraPrivacyZoneActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // The switch starts off, so the tap below turns it on; if the camera already reported the
        // zone as on, the tap would toggle the other way and the asserts would fail.
        assertFalse(((Switch) row(list, "Privacy zone").findViewById(R.id.camera_setting_switch)).isChecked());

        row(list, "Privacy zone").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("220"));
        // The switch is read as checked only after the idled looper has run the click's work.
        assertTrue(((Switch) row(list, "Privacy zone").findViewById(R.id.camera_setting_switch)).isChecked());
    }
}
