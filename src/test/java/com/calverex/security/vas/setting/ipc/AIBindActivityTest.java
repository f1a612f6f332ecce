package com.calverex.security.vas.setting.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AIBindActivityTest {

    /**
     * The AI bind page (declared: no line opens it) lists the home's cameras under the cloud's AI service; opening the
     * service on a camera asks the cloud, which sells no plan here, so the bind is refused and the page says so.
     */
    @Test
    public void aCameraIsListedAndItsBindIsRefusedWithoutAPlan() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("aibind@example.com", StandInDevice.Kind.CAMERA);
        TestSession.loadHomeDevices();
        AIBindActivity page = Robolectric.buildActivity(AIBindActivity.class).setup().get();
        View list = page.findViewById(R.id.security_cloud_bind_list);
        TestSession.waitFor(() -> TestSession.findText(list, camera.getName()) != null
                && TestSession.findText(list, "Face recognition") != null);

        View row = (View) TestSession.findText(list, camera.getName()).getParent().getParent();
        View open = row.findViewById(R.id.security_bind_camera_switch);
        assertNotNull(open);
        open.performClick();
        TestSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no plan of this service is bought", ShadowToast.getTextOfLatestToast());
    }
}
