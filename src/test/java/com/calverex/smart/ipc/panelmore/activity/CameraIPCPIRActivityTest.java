package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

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

/** The PIR settings page, opened from the camera settings page's "PIR settings" row, on the first commit's CameraIpcPirModel. */
@RunWith(RobolectricTestRunner.class)
public class CameraIPCPIRActivityTest {

    /** The row opens the page; it shows the camera's PIR level and its sensitivity slider; a slid level reaches pir_switch and the level row. */
    @Test
    public void aSlidSensitivityReachesTheCamera() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camipcpir@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        // Polls until the row exists; clicking before the list is filled would hit a null row.
        TestSession.waitFor(() -> row(settingList, "PIR settings") != null);
        row(settingList, "PIR settings").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraIPCPIRActivity.class.getName(), started.getComponent().getClassName());
        CameraIPCPIRActivity page = Robolectric.buildActivity(CameraIPCPIRActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // Before any change the level row reads Off.
        assertEquals("Off", ((TextView) row(list, "PIR").findViewById(R.id.camera_setting_value)).getText().toString());
        SeekBar slider = row(list, "PIR sensitivity").findViewById(R.id.camera_setting_seek);
        // The slider runs from 0 to 3.
        assertEquals(3, slider.getMax());

        // Called on the page itself rather than by moving the SeekBar, with the key the page uses
        // for this row; level 2 is what the later checks expect as Medium.
        page.onProgressChanged("IPC_PIR_SENSITIVITY", 2);
        // The write has not finished when the call returns, so the test waits for the dp to become
        // the string "2" before going on.
        TestSession.waitFor(() -> "2".equals(StandInCloud.get().device(camera.devId).getDps().get("218")));
        // Runs what was posted to the main looper so the list is redrawn with the new level.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(row(list, "PIR"));
        // Level 2 shows as Medium in the level row and as progress 2 on the slider.
        assertEquals("Medium", ((TextView) row(list, "PIR").findViewById(R.id.camera_setting_value)).getText().toString());
        assertEquals(2, ((SeekBar) row(list, "PIR sensitivity").findViewById(R.id.camera_setting_seek)).getProgress());
    }
}
