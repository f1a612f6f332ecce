package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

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

/** The night mode page, opened by the camera settings page's route camera_night_version_mode. */
@RunWith(RobolectricTestRunner.class)
public class CameraNightModeActivityTest {

    /** The route opens the page on the camera's night vision modes; choosing "On" sends "on". */
    @Test
    public void theNightModeRouteOpensThePageAndAModeReachesTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camnightmode@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The route string alone picks the page; the device id goes along with it.
        UrlRouterUtils.gotoActivityWithDevId(screen, camera.devId, "camera_night_version_mode");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // Compared by class name, since the intent is only recorded.
        assertEquals(CameraNightModeActivity.class.getName(), started.getComponent().getClassName());

        CameraNightModeActivity page = Robolectric.buildActivity(CameraNightModeActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // Clicked straight after setup; row() forces the layout that binds the rows.
        row(list, "On").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row shown as On sends the lower-case string "on".
        assertEquals("on", StandInCloud.get().device(camera.devId).getDps().get("108"));
        // The clicked row ends up checked once the write has gone through.
        assertTrue(((CheckBox) row(list, "On").findViewById(R.id.camera_setting_check)).isChecked());
    }
}
