package com.calverex.smart.ipc.camera.panel.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.android.device.bean.SchemaBean;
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

import java.util.Collections;

/** The camera storage panel (no line of the tree opens it: started by its intent). */
@RunWith(RobolectricTestRunner.class)
public class CameraStoragePanelActivityTest {

    /**
     * A camera with an SD card (its sd_status point, as a real one has) and no cloud storage gets the SD card
     * tab alone; the tab connects the camera, finds the card and plays the day, which holds no recordings.
     */
    @Test
    public void anSdCardCameraShowsItsEmptyDay() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camstorage@example.com", StandInDevice.Kind.CAMERA);
        StandInCloud.get().device(camera.devId).schemaMap.put("110", new SchemaBean("110", "sd_status", "SD card state", "ro", "value",
                "{\"type\":\"value\",\"min\":1,\"max\":5,\"step\":1,\"scale\":0}"));
        StandInCloud.get().deviceReports(camera.devId, Collections.singletonMap("110", 1));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraStoragePanelActivity.class)
                .putExtra("extra_camera_uuid", camera.devId);
        CameraStoragePanelActivity page = Robolectric.buildActivity(CameraStoragePanelActivity.class, intent).setup().get();

        TextView title = page.findViewById(R.id.camera_storage_single_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("SD card", title.getText().toString());
        View root = page.findViewById(R.id.camera_storage_fragments);
        TestSession.waitFor(() -> TestSession.findText(root, "No recordings on this day") != null);
        assertNotNull(TestSession.findText(root, "No recordings on this day"));
    }

    /**
     * A camera with neither an SD card nor a bought cloud plan gets the cloud tab alone, which asks the cloud
     * and says that cloud storage is not enabled.
     */
    @Test
    public void aCameraWithoutStorageShowsTheCloudOffer() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camstoragecloud@example.com", StandInDevice.Kind.CAMERA);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraStoragePanelActivity.class)
                .putExtra("extra_camera_uuid", camera.devId);
        CameraStoragePanelActivity page = Robolectric.buildActivity(CameraStoragePanelActivity.class, intent).setup().get();

        TextView title = page.findViewById(R.id.camera_storage_single_title);
        assertEquals("Cloud storage", title.getText().toString());
        View root = page.findViewById(R.id.camera_storage_fragments);
        TestSession.waitFor(() -> TestSession.findText(root, "Cloud storage is not enabled") != null);
        assertNotNull(TestSession.findText(root, "Cloud storage is not enabled"));
    }
}
