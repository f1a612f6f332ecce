package com.calverex.smart.ipc.camera.clouddisk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The camera's cloud disk page (the settings page's cloud disk row opens it by its intent). */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudDiskActivityTest {

    /**
     * The stand-in cloud sells no plan: the page shows the service as not enabled; buying asks for the
     * cloud storage page, which the stand-in refuses with its error code.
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
        TestSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(page.getString(R.string.camera_cloud_storage_load_failed) + "(API_NOT_SUPPORTED)", ShadowToast.getTextOfLatestToast());
    }
}
