package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** The camera's choice pages: flip (basic_flip) and night vision (basic_nightvision), checked by the camera's data point. */
@RunWith(RobolectricTestRunner.class)
public class CameraDpChoicePagesTest {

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

    /** The night vision page checks the camera's mode; choosing "On" sends basic_nightvision "on" and checks it once reported. */
    @Test
    public void choosingNightVisionOnSwitchesTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camnight@example.com", StandInDevice.Kind.CAMERA);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), CameraNightVisionModeActivity.class)
                .putExtra("extra_camera_uuid", camera.devId);
        CameraNightVisionModeActivity page = Robolectric.buildActivity(CameraNightVisionModeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertTrue(checked(row(list, "Automatic")));

        row(list, "On").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("on", StandInCloud.get().device(camera.devId).getDps().get("108"));
        assertTrue(checked(row(list, "On")));
        assertFalse(checked(row(list, "Automatic")));
    }
}
