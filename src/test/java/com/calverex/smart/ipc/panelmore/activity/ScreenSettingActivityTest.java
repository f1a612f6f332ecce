package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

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

/** The screen settings page (ScreenOffTimeFunction on the camera's screen_off_time value schema). */
@RunWith(RobolectricTestRunner.class)
public class ScreenSettingActivityTest {

    /** The slider shows the camera's 60 s within 10..300 in steps of 10; stopped at step 11 it sends 120. */
    @Test
    public void stoppingTheSliderSetsTheScreenOffTime() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("camscreen@example.com", StandInDevice.Kind.CAMERA);
        ScreenSettingActivity page = Robolectric.buildActivity(ScreenSettingActivity.class,
                ScreenSettingActivity.newIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View row = (View) TestSession.findText(list, "Screen off after").getParent();
        assertNotNull(TestSession.findText(row, "60s"));
        SeekBar seek = row.findViewById(R.id.camera_setting_seek);
        assertEquals(29, seek.getMax());
        assertEquals(5, seek.getProgress());

        seek.setProgress(11);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        TestSession.waitFor(() -> Integer.valueOf(120).equals(StandInCloud.get().device(camera.devId).getDps().get("214")));

        assertEquals(120, StandInCloud.get().device(camera.devId).getDps().get("214"));
    }
}
