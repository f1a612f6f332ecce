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

/** The motion alarm interval page, opened from the motion detection page's alarm interval row. */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionAlarmInterValActivityTest {

    /** The row opens the page with the values of the camera's motion_interval; choosing "3" sends it. */
    @Test
    public void theMotionPageRowOpensThePageAndAValueReachesTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("cammotioninterval@example.com", StandInDevice.Kind.CAMERA);
        CameraMotionMonitorActivity motion = Robolectric.buildActivity(CameraMotionMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMotionMonitorActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        // Clicked straight after setup; row() lays the list out itself, so no wait is needed.
        row(motion.findViewById(R.id.camera_setting_list), "Alarm interval").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent queued by the click; it is null if the click started nothing.
        Intent started = shadowOf(motion).getNextStartedActivity();
        assertEquals(CameraMotionAlarmInterValActivity.class.getName(), started.getComponent().getClassName());

        CameraMotionAlarmInterValActivity page = Robolectric.buildActivity(CameraMotionAlarmInterValActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // The camera's interval starts at "1", so that row is checked before any click.
        assertTrue(((CheckBox) row(list, "1").findViewById(R.id.camera_setting_check)).isChecked());

        // A value other than the current one is chosen, so both the write and the moved check can
        // be seen.
        row(list, "3").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3", StandInCloud.get().device(camera.devId).getDps().get("219"));
        // The row is looked up again, so the check state comes from the list as redrawn after the
        // write.
        assertTrue(((CheckBox) row(list, "3").findViewById(R.id.camera_setting_check)).isChecked());
    }
}
