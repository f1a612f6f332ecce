package com.calverex.smart.ipc.localphotovideo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

/** The camera's SD card album, opened by its route (LocalAlbumActivity): the album's state read from the camera. */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumActivityTest {

    private static TextView openStatus(DeviceBean camera) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "LocalAlbumActivity?extra_camera_uuid=" + camera.devId);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), started.getComponent().getClassName());
        LocalAlbumActivity page = Robolectric.buildActivity(LocalAlbumActivity.class, started).setup().get();
        TextView status = page.findViewById(R.id.camera_local_photo_status_tv);
        TestSession.waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.album_list).getVisibility());
        return status;
    }

    /** The stand-in camera has no SD card (no sd_status), so the album says so. */
    @Test
    public void theRouteOpensTheAlbumWhichSaysTheCameraHasNoCard() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camsdalbum@example.com", StandInDevice.Kind.CAMERA);
        assertEquals("No SD card", openStatus(camera).getText().toString());
    }

    /** An offline camera's album is not read: the page says the camera is offline. */
    @Test
    public void anOfflineCameraIsSaidOffline() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camsdalbum2@example.com", StandInDevice.Kind.CAMERA);
        StandInCloud.get().device(camera.devId).isOnline = false;
        assertEquals("The camera is offline", openStatus(camera).getText().toString());
    }
}
