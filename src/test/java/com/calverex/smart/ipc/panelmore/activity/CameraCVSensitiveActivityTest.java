package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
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

/** The movement event sensitivity page, opened from the station detection page's sensitivity row. */
@RunWith(RobolectricTestRunner.class)
public class CameraCVSensitiveActivityTest {

    /** The row opens the page with the values of the camera's ipc_cv_sensitive; choosing "2" sends it. */
    @Test
    public void theDetectionRowOpensThePageAndAValueReachesTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camcvsensitive@example.com", StandInDevice.Kind.CAMERA);
        CameraStationDetectionActivity detection = Robolectric.buildActivity(CameraStationDetectionActivity.class,
                CameraStationDetectionActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        // The shared row() helper lays the list out itself, so the row can be clicked straight
        // after setup.
        row(detection.findViewById(R.id.camera_setting_list), "Detection sensitivity").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(detection).getNextStartedActivity();
        // Compared by class name because Robolectric only records the started intent and does not
        // launch it.
        assertEquals(CameraCVSensitiveActivity.class.getName(), started.getComponent().getClassName());

        CameraCVSensitiveActivity page = Robolectric.buildActivity(CameraCVSensitiveActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertTrue(((CheckBox) row(list, "1").findViewById(R.id.camera_setting_check)).isChecked());

        row(list, "2").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", StandInCloud.get().device(camera.devId).getDps().get("221"));
        // The row is looked up again after the write, so the check reflects the list as it is laid
        // out now.
        assertTrue(((CheckBox) row(list, "2").findViewById(R.id.camera_setting_check)).isChecked());
    }
}
