package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** The auto lock screen page (AutoLockScreenFunc on the camera's ipc_auto_lock_screen schema range). */
@RunWith(RobolectricTestRunner.class)
public class CameraAutoLockScreenActivityTest {

    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return (View) TestSession.findText(list, title).getParent();
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.camera_setting_check)).isChecked();
    }

    /** The schema's delays are listed in words ("0" is never), the camera's checked; choosing 1 min sends "60". */
    @Test
    public void choosingADelaySetsItOnTheCamera() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("camlock@example.com", StandInDevice.Kind.CAMERA);
        CameraAutoLockScreenActivity page = Robolectric.buildActivity(CameraAutoLockScreenActivity.class,
                CameraAutoLockScreenActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertNotNull(TestSession.findText(list, "The screen locks after this long without a touch"));
        assertTrue(checked(row(list, "Never")));
        assertNotNull(TestSession.findText(list, "1h30min"));

        row(list, "1min").performClick();
        TestSession.waitFor(() -> "60".equals(StandInCloud.get().device(camera.devId).getDps().get("213")));

        assertEquals("60", StandInCloud.get().device(camera.devId).getDps().get("213"));
        assertTrue(checked(row(list, "1min")));
    }
}
