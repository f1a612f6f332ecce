package com.calverex.smart.camera.blackpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The black panel's playback page on the stand-in camera (opened by its intent: the black panel that opens it is out). */
@RunWith(RobolectricTestRunner.class)
public class CameraPlaybackActivityTest {

    private static Activity openPlayback(DeviceBean camera) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPlaybackActivity.class)
                .putExtra("extra_camera_uuid", camera.getDevId());
        Activity page = Robolectric.buildActivity(CameraPlaybackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    /**
     * The playback of today's recordings: the stand-in camera has no SD card (no sd_status data
     * point), so the page shows that there is none instead of a day's recordings.
     */
    @Test
    public void cameraWithoutCardShowsNoSdCard() {
        DeviceBean camera = TestSession.signInWithDevice("playback@example.com", StandInDevice.Kind.CAMERA);
        Activity page = openPlayback(camera);

        View root = page.findViewById(android.R.id.content);
        assertNotNull(TestSession.findText(root, page.getString(R.string.camera_pb_title)));
        assertNotNull(TestSession.findText(root, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        assertEquals(View.VISIBLE, page.findViewById(R.id.camera_pb_no_sdcard).getVisibility());
        assertNotNull(TestSession.findText(page.findViewById(R.id.camera_pb_no_sdcard), page.getString(R.string.camera_panel_no_sd_card)));
    }

    /** An offline camera's playback says so and asks nothing of the card. */
    @Test
    public void offlineCameraShowsItsStatus() {
        DeviceBean camera = TestSession.signInWithDevice("playback-off@example.com", StandInDevice.Kind.CAMERA);
        StandInCloud.get().device(camera.getDevId()).isOnline = false;
        Activity page = openPlayback(camera);

        assertEquals(View.GONE, page.findViewById(R.id.camera_pb_no_sdcard).getVisibility());
        assertNotNull(TestSession.findText(page.findViewById(R.id.camera_pb_loading), page.getString(R.string.camera_panel_offline)));
    }
}
