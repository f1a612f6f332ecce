/*
 * Opens the doorbell panel through its route with the camera uuid as a query parameter. openPanel
 * checks which activity the route started, builds it, and advances the main looper by one second.
 * picture pulls out the ImageView that ThingCameraView created, so tests can tell whether a frame
 * was drawn. The three tests cover an online doorbell (title, picture, loading view hidden), an
 * offline one ("Device offline", no picture) and the Playback entry, whose page reports no SD
 * card.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.Router;

/** The doorbell panel, opened by its route (DoorBellCameraActivity), on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class DoorBellCameraActivityTest {

    /**
     * idleFor(1 s) runs main-looper tasks due within one second, so the panel's posted connection
     * steps finish; any work delayed longer would still be pending when tests assert.
     */
    private static DoorBellCameraActivity openPanel(DeviceBean camera) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "DoorBellCameraActivity?extra_camera_uuid=" + camera.devId);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoorBellCameraActivity.class.getName(), started.getComponent().getClassName());
        DoorBellCameraActivity panel = Robolectric.buildActivity(DoorBellCameraActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return panel;
    }

    private static ImageView picture(Activity panel) {
        // createdView is cast to ImageView; if the camera view created some other view type, every
        // picture check would fail with a ClassCastException.
        return (ImageView) ((ThingCameraView) panel.findViewById(R.id.camera_preset_video)).createdView();
    }

    /** The panel names the doorbell, connects to it and plays its live picture. */
    @Test
    public void theRouteOpensThePanelWhichPlaysTheDoorbell() {
        DeviceBean camera = TestSession.signInWithDevice("doorbellpanel@example.com", StandInDevice.Kind.CAMERA);
        DoorBellCameraActivity panel = openPanel(camera);

        assertNotNull(TestSession.findText(panel.findViewById(R.id.camera_panel_title), camera.getName()));
        // A BitmapDrawable on the view means at least one frame reached it.
        assertTrue(picture(panel).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, panel.findViewById(R.id.camera_panel_loading).getVisibility());
    }

    /** An offline doorbell is said offline, with no retry, and nothing plays. */
    @Test
    public void anOfflineDoorbellIsSaidOffline() {
        DeviceBean camera = TestSession.signInWithDevice("doorbellpanel2@example.com", StandInDevice.Kind.CAMERA);
        // Marked offline before the panel opens, so its first connection attempt finds the device
        // unreachable.
        StandInCloud.get().device(camera.devId).isOnline = false;
        DoorBellCameraActivity panel = openPanel(camera);

        assertNotNull(TestSession.findText(panel.findViewById(R.id.camera_panel_loading), "Device offline"));
        // A null drawable shows that no frame was drawn.
        assertNull(picture(panel).getDrawable());
    }

    /** The panel's Playback opens the doorbell's playback page, which reads its SD card: the stand-in has none. */
    @Test
    public void playbackOpensTheDoorbellsRecordingsPage() {
        DeviceBean camera = TestSession.signInWithDevice("doorbellpanel3@example.com", StandInDevice.Kind.CAMERA);
        DoorBellCameraActivity panel = openPanel(camera);

        // The Playback entry is found by its text, and the page it starts is built next.
        TestSession.tapRow(panel, "Playback");
        DoorBellCameraPlayBackActivity playback = TestSession.nextPage(DoorBellCameraPlayBackActivity.class);
        assertNotNull(TestSession.findText(playback.findViewById(R.id.camera_panel_loading), "No SD card"));
        assertEquals(View.VISIBLE, playback.findViewById(R.id.camera_doorbell_playback_empty).getVisibility());
    }
}
