package com.calverex.smart.ipc.camera.panel.ui.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SD card playback page, opened by the camera pages' playback opener. */
@RunWith(RobolectricTestRunner.class)
public class CameraPlayBackPanelActivityTest {

    /**
     * The opener starts the page for the stand-in camera; the page connects the camera and, as the camera
     * has no SD card, shows that there are no recordings to play back.
     */
    @Test
    public void theOpenerShowsTheCamerasPlaybackWithoutAnSdCard() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camplayback@example.com", StandInDevice.Kind.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouterUtils.gotoCameraPlaybackActivity(host, camera.devId, 0, true, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CameraPlayBackPanelActivity.class.getName(), started.getComponent().getClassName());

        CameraPlayBackPanelActivity page = Robolectric.buildActivity(CameraPlayBackPanelActivity.class, started).setup().get();
        View noSdcard = page.findViewById(R.id.camera_pbp_no_sdcard);
        TestSession.waitFor(() -> noSdcard.getVisibility() == View.VISIBLE);
        assertEquals("No SD card", ((TextView) noSdcard.findViewById(R.id.camera_pbp_header_title)).getText().toString());
    }
}
