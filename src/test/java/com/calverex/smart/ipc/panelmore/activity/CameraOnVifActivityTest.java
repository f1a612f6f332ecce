package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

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

/** The ONVIF page (OnvifSwitchFunc on the camera's onvif_switch). */
@RunWith(RobolectricTestRunner.class)
public class CameraOnVifActivityTest {

    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return (View) TestSession.findText(list, "ONVIF").getParent();
    }

    /** The switch shows the camera's ONVIF off; turning it on sets onvif_switch on the camera and shows it on. */
    @Test
    public void switchingOnvifOnSetsItOnTheCamera() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("camonvifsw@example.com", StandInDevice.Kind.CAMERA);
        CameraOnVifActivity page = Robolectric.buildActivity(CameraOnVifActivity.class,
                CameraOnVifActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("ONVIF", page.getTitle().toString());
        assertEquals(false, ((Switch) row(list).findViewById(R.id.camera_setting_switch)).isChecked());

        row(list).performClick();
        TestSession.waitFor(() -> Boolean.TRUE.equals(StandInCloud.get().device(camera.devId).getDps().get("217")));

        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("217"));
        assertTrue(((Switch) row(list).findViewById(R.id.camera_setting_switch)).isChecked());
    }
}
