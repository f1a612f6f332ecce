package com.calverex.smart.ipc.camera.clouddisk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera's cloud disk page (the settings page's cloud disk row opens it by its intent). */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudDiskActivityTest {

    /**
     * The stand-in cloud sells no plan: the page shows the service as not enabled; buying asks for the
     * cloud storage page, which opens for the camera.
     */
    @Test
    public void aCameraWithoutAPlanShowsTheServiceClosed() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camclouddisk@example.com", StandInDevice.Kind.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraCloudDiskActivity.class)
                .putExtra("extra_camera_uuid", camera.devId);
        CameraCloudDiskActivity page = Robolectric.buildActivity(CameraCloudDiskActivity.class, intent).setup().get();
        View state = page.findViewById(R.id.camera_cloud_disk_state);
        TestSession.waitFor(() -> state.getVisibility() == View.VISIBLE);
        assertNotNull(TestSession.findText(state, "Cloud disk is not enabled"));
        assertEquals(View.GONE, page.findViewById(R.id.camera_cloud_disk_info).getVisibility());

        page.findViewById(R.id.camera_cloud_disk_state_action).performClick();
        TestSession.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent cloud = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraCloudActivity.class.getName(), cloud.getComponent().getClassName());
        assertEquals(camera.devId, cloud.getStringExtra("extra_camera_uuid"));
    }
}
