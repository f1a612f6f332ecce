package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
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
import org.robolectric.shadows.ShadowToast;

/** The motion detection page, opened from the camera settings page's motion detection row. */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionMonitorActivityTest {

    /** The laid-out settings list row titled title, or null (the other ipc setting-page tests use it too). */
    public static View row(RecyclerView list, String title) {
        // A RecyclerView creates and binds its child views only during layout, so the list is
        // measured and laid out at exactly 1080 by 6000 pixels on every call; this also picks up
        // changes since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Rows that would fall below 6000 pixels are not attached, so they are not found.
        list.layout(0, 0, 1080, 6000);
        // Only attached children are searched, from top to bottom; with duplicate titles the
        // topmost row is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.camera_setting_title);
            // Rows without a title view are skipped; contentEquals compares the text of any
            // CharSequence, including styled text.
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        // Callers either test for null or call a method on the result, which then throws.
        return null;
    }

    /**
     * The settings page's row opens the page, which lists the camera's motion switch and sensitivity; switching
     * motion detection on sets motion_switch on the camera.
     */
    @Test
    public void theSettingsRowOpensThePageAndItsSwitchReachesTheCamera() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("cammotion@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        // Polls until the row exists, because the settings list is not filled straight after
        // setup.
        TestSession.waitFor(() -> row(settingList, "Motion detection") != null);
        row(settingList, "Motion detection").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraMotionMonitorActivity.class.getName(), started.getComponent().getClassName());

        CameraMotionMonitorActivity page = Robolectric.buildActivity(CameraMotionMonitorActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // Both a row titled Medium and the sensitivity row must be present.
        assertTrue(row(list, "Medium") != null && row(list, "Motion detection sensitivity") != null);
        View motion = row(list, "Motion detection");
        // The switch starts unchecked.
        assertFalse(((Switch) motion.findViewById(R.id.camera_setting_switch)).isChecked());

        // The click goes to the whole row, not to the switch view.
        motion.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // assertEquals(true, …) needs the dp stored as a Boolean.
        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("134"));
        // Looked up again so the switch state is read from the redrawn list.
        assertTrue(((Switch) row(list, "Motion detection").findViewById(R.id.camera_setting_switch)).isChecked());
    }

    /** An offline camera refuses a switched row: a toast says so and the switch shows off again. */
    @Test
    public void aRefusedSwitchSaysSoAndStaysOff() {
        DeviceBean camera = TestSession.signInWithDevice("cammotionoff@example.com", StandInDevice.Kind.CAMERA);
        CameraMotionMonitorActivity page = Robolectric.buildActivity(CameraMotionMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMotionMonitorActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        // Set after setup, so the page opens normally and only the write is refused.
        StandInCloud.get().device(camera.devId).isOnline = false;
        RecyclerView list = page.findViewById(R.id.camera_setting_list);

        row(list, "Motion detection").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The latest toast is the one raised by the refused write.
        assertEquals("Operation failed", ShadowToast.getTextOfLatestToast());
        // The dp is still the Boolean false the camera started with.
        assertEquals(false, StandInCloud.get().device(camera.devId).getDps().get("134"));
        // The switch, optimistic or not, is drawn unchecked again after the refusal.
        assertFalse(((Switch) row(list, "Motion detection").findViewById(R.id.camera_setting_switch)).isChecked());
    }
}
