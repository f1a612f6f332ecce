package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** The storage card page, opened from the camera settings page's local recording row (route camera_storage). */
@RunWith(RobolectricTestRunner.class)
public class CameraStorageCardActivityTest {

    /**
     * The row opens the page; the stand-in camera has no SD card (no sd_status), which the page says, and its
     * recording switch turned off sets record_switch off on the camera.
     */
    @Test
    public void theSettingsRowOpensThePageWhichSaysNoCardAndSwitchesRecording() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camstorage@example.com", StandInDevice.Kind.CAMERA);
        // The settings page gets the camera id through the extra_camera_uuid extra and is built
        // directly, not through the router.
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        // The settings list fills after setup, so the test waits for the row before clicking it.
        TestSession.waitFor(() -> row(settingList, "Local recording") != null);
        row(settingList, "Local recording").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraStorageCardActivity.class.getName(), started.getComponent().getClassName());

        CameraStorageCardActivity page = Robolectric.buildActivity(CameraStorageCardActivity.class, started).setup().get();
        // The no-card dialog is looked for only after queued main-looper work has run, because it
        // appears without any user action once the page has set up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No SD card is inserted in the camera.", shadowOf(dialog).getMessage().toString());
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // Recording starts switched on, so one click on the row has a visible effect to check.
        assertTrue(((Switch) row(list, "Local recording").findViewById(R.id.camera_setting_switch)).isChecked());

        row(list, "Local recording").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // assertEquals compares against a boxed Boolean here, so the dp must be stored as the
        // Boolean false, not as a string or a number.
        assertEquals(false, StandInCloud.get().device(camera.devId).getDps().get("150"));
        // The switch follows the click too, so the page and the cloud agree.
        assertFalse(((Switch) row(list, "Local recording").findViewById(R.id.camera_setting_switch)).isChecked());
    }
}
