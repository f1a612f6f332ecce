package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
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

import java.util.HashMap;

import unnamed.CameraPrefs;

/** The camera's list setting pages: flip (basic_flip), talk mode (kept on the phone) and the enum setting page (a data point's schema range). */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingListPagesTest {

    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.camera_setting_title);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.camera_setting_check)).isChecked();
    }

    private static Intent intent(Class<?> page, String devId) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("extra_camera_uuid", devId);
    }

    /** Choosing "Upside down" sends basic_flip true to the camera; its report checks that mode. */
    @Test
    public void choosingAModeFlipsTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camflip@example.com", StandInDevice.Kind.CAMERA);
        CameraReversalActivity page = Robolectric.buildActivity(CameraReversalActivity.class,
                CameraReversalActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Image flip", page.getTitle().toString());
        assertTrue(checked(row(list, "Off")));

        row(list, "Upside down").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("103"));
        assertTrue(checked(row(list, "Upside down")));
        assertFalse(checked(row(list, "Off")));
    }

    /** A camera talks one way until "Both ways" is chosen; the choice is kept for the camera (callmode 2). */
    @Test
    public void choosingBothWaysKeepsTheTalkMode() {
        DeviceBean camera = TestSession.signInWithDevice("camtalk@example.com", StandInDevice.Kind.CAMERA);
        CameraTalkModeActivity page = Robolectric.buildActivity(CameraTalkModeActivity.class,
                intent(CameraTalkModeActivity.class, camera.devId)).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertTrue(checked(row(list, "One way (hold to talk)")));

        row(list, "Both ways").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, new CameraPrefs(page, camera.devId).getInt("callmode", -1));
        assertTrue(checked(row(list, "Both ways")));
        assertFalse(checked(row(list, "One way (hold to talk)")));
    }

    /** The enum page lists the data point's range, by its label or prefix + value; a chosen value reaches the camera. */
    @Test
    public void enumPageSendsTheChosenValue() {
        DeviceBean camera = TestSession.signInWithDevice("camenum@example.com", StandInDevice.Kind.CAMERA);
        HashMap<String, String> labels = new HashMap<>();
        labels.put("0", "Low");
        labels.put("2", "High");
        Intent intent = intent(CameraSettingCommonEnumActivity.class, camera.devId).putExtra("activity_name", "Sensitivity")
                .putExtra("dpCode", "motion_sensitivity").putExtra("dp_language", labels).putExtra("dp_prefix", "Level ");
        CameraSettingCommonEnumActivity page = Robolectric.buildActivity(CameraSettingCommonEnumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Sensitivity", page.getTitle().toString());
        assertTrue(checked(row(list, "Level 1")));

        row(list, "High").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", StandInCloud.get().device(camera.devId).getDps().get("106"));
        assertTrue(checked(row(list, "High")));
        assertFalse(checked(row(list, "Low")));
    }
}
