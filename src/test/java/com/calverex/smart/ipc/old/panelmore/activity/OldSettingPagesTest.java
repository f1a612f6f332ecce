package com.calverex.smart.ipc.old.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingActivity;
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

import unnamed.CameraPrefs;

/** The old settings stack's list pages (BaseSettingActivity): talk mode, from the settings page's row, and motion detection. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingPagesTest {

    private static Intent intent(Class<?> page, String devId) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("extra_camera_uuid", devId);
    }

    /** A camera that talks both ways shows the talk mode row; it opens the page, whose choice is kept for the camera. */
    @Test
    public void theTalkModeRowOpensThePageAndKeepsTheChoice() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camoldtalk@example.com", StandInDevice.Kind.CAMERA);
        new CameraPrefs(RuntimeEnvironment.getApplication(), camera.devId).putInt("callmode_count", 2);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                intent(CameraSettingActivity.class, camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        TestSession.waitFor(() -> row(settingList, "Talk mode") != null);
        row(settingList, "Talk mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(TalkModeActivity.class.getName(), started.getComponent().getClassName());

        TalkModeActivity page = Robolectric.buildActivity(TalkModeActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Talk mode", page.getTitle().toString());
        row(list, "Both ways").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, new CameraPrefs(page, camera.devId).getInt("callmode", -1));
        assertTrue(((CheckBox) row(list, "Both ways").findViewById(R.id.camera_setting_check)).isChecked());
    }

    /** The old motion page (UrlRouterUtils' opener) switches motion detection on the camera. */
    @Test
    public void theOldMotionPageSwitchesMotionDetection() {
        DeviceBean camera = TestSession.signInWithDevice("camoldmotion@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                intent(CameraSettingActivity.class, camera.devId)).get();
        UrlRouterUtils.gotoOldCameraMotionActivity(settings, camera.devId, 0);
        Intent started = shadowOf(settings).getNextStartedActivity();
        MotionMonitorActivity page = Robolectric.buildActivity(MotionMonitorActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Motion detection", page.getTitle().toString());

        row(list, "Motion detection").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("134"));
    }

    /** A page opened for a device the SDK does not know finishes. */
    @Test
    public void anUnknownCameraClosesThePage() {
        TestSession.signInWithDevice("camoldnone@example.com", StandInDevice.Kind.CAMERA);
        TalkModeActivity page = Robolectric.buildActivity(TalkModeActivity.class, intent(TalkModeActivity.class, "no-such-camera"))
                .setup().get();
        assertTrue(page.isFinishing());
    }
}
