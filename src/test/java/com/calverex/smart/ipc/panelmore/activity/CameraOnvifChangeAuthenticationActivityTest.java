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

/** The ONVIF authentication page (CameraFunctionModel on BasePanelMoreModel/BaseMqttModel): the camera's onvif_auth_method. */
@RunWith(RobolectricTestRunner.class)
public class CameraOnvifChangeAuthenticationActivityTest {

    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return (View) TestSession.findText(list, title).getParent();
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.camera_setting_check)).isChecked();
    }

    /** The camera's method (Digest, "0") is checked; choosing WS-UsernameToken sets "1" on the camera and checks it. */
    @Test
    public void choosingAMethodSetsItOnTheCamera() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("camonvif@example.com", StandInDevice.Kind.CAMERA);
        CameraOnvifChangeAuthenticationActivity page = Robolectric.buildActivity(CameraOnvifChangeAuthenticationActivity.class,
                CameraOnvifChangeAuthenticationActivity.Companion.createIntent(camera.devId, RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("ONVIF authentication", page.getTitle().toString());
        assertTrue(checked(row(list, "Digest")));

        row(list, "WS-UsernameToken").performClick();
        TestSession.waitFor(() -> "1".equals(StandInCloud.get().device(camera.devId).getDps().get("211")));

        assertEquals("1", StandInCloud.get().device(camera.devId).getDps().get("211"));
        assertTrue(checked(row(list, "WS-UsernameToken")));
        assertFalse(checked(row(list, "Digest")));
    }
}
