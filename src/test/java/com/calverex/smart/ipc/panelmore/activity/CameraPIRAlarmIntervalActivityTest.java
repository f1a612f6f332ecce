package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The PIR alarm interval page (CameraSettingPresenter2, CameraRecordingModel on the camera's pir_alarm_interval). */
@RunWith(RobolectricTestRunner.class)
public class CameraPIRAlarmIntervalActivityTest {

    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return (View) TestSession.findText(list, title).getParent();
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.camera_setting_check)).isChecked();
    }

    /** The camera's 60 s is checked; choosing 180 s sends "180" and the camera's report checks it. */
    @Test
    public void choosingAnIntervalSetsItOnTheCamera() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("campir@example.com", StandInDevice.Kind.CAMERA);
        CameraPIRAlarmIntervalActivity page = Robolectric.buildActivity(CameraPIRAlarmIntervalActivity.class,
                CameraPIRAlarmIntervalActivity.Companion.createIntent(camera.devId, RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertTrue(checked(row(list, "60s")));

        row(list, "180s").performClick();
        TestSession.waitFor(() -> "180".equals(StandInCloud.get().device(camera.devId).getDps().get("215")));
        TestSession.waitFor(() -> checked(row(list, "180s")));

        assertEquals("180", StandInCloud.get().device(camera.devId).getDps().get("215"));
        assertTrue(checked(row(list, "180s")));
        assertFalse(checked(row(list, "60s")));
    }
}
