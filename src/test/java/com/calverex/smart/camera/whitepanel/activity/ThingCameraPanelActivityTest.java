/*
 * Drives the white camera panel opened by the "camera_panel" route for a camera bound through
 * TestSession. Each test routes from a blank host activity, builds the activity named by the
 * started intent and advances the main looper one second after each step so posted work completes.
 * The tests then read the result either from the views (the picture, the loading overlay, the
 * title colour) or from the cloud's copy of the device (its data point values and the picture
 * folder on disk). Taking a device offline has to happen before openPanel, because the panel reads
 * the camera's state while it is being built.
 */
package com.calverex.smart.camera.whitepanel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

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

import java.io.File;
import java.time.Duration;

import unnamed.CapacityFormatter;
import unnamed.Router;

/** The white camera panel (route camera_panel) on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class ThingCameraPanelActivityTest {

    private static void idle() {
        // idleFor moves the looper clock forward one second and runs every task due within it,
        // including delayed posts, not only the ones already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Route camera_panel for the camera: the page it opens, built and shown. */
    private static Activity openPanel(DeviceBean camera) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", camera.getDevId());
        TestSession.lastTapLongAgo();
        // Routing from a plain Activity means the started intent lands in that activity's shadow,
        // where the next lines read it.
        Router.open(screen, "camera_panel", extras);
        idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // Fails here, before anything is built, if the route resolves to a different page.
        assertEquals(ThingCameraPanelActivity.class.getName(), started.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(ThingCameraPanelActivity.class, started).setup().get();
        idle();
        return panel;
    }

    private static ImageView picture(Activity panel) {
        // The cast assumes the view created by ThingCameraView is an ImageView; any other view
        // would throw ClassCastException.
        return (ImageView) ((ThingCameraView) panel.findViewById(R.id.camera_panel_video)).createdView();
    }

    /** A swipe to the right on the video. */
    private static void swipeRight(View view) {
        // All three events share one down time t and follow 10 ms apart, with x going 100, 300,
        // 500 at a fixed y of 100: a 400 px move to the right with no vertical part.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, 100, 0));
        // Idling lets the panel run whatever it posts in response to the gesture before the data
        // points are read.
        idle();
    }

    /**
     * The panel connects to the camera and plays its picture (the stand-in camera's frame); a swipe on
     * the video pans the camera (its ptz_control data point), the end of the swipe stops it.
     */
    @Test
    public void panelPlaysTheCameraAndPansIt() {
        DeviceBean camera = TestSession.signInWithDevice("panel@example.com", StandInDevice.Kind.CAMERA);
        Activity panel = openPanel(camera);

        // A BitmapDrawable shows that a frame reached the view, and the hidden overlay below shows
        // that loading finished.
        assertTrue(picture(panel).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, panel.findViewById(R.id.camera_panel_loading).getVisibility());

        swipeRight(panel.findViewById(R.id.camera_panel_video));
        // The device is read back from StandInCloud rather than from the local DeviceBean, so the
        // assertions check what the panel sent.
        DeviceBean cloudCamera = StandInCloud.get().device(camera.getDevId());
        // The values are compared with their types: "119" holds the string "2" and "116" the
        // Boolean true, so a number or a string "true" would fail.
        assertEquals("2", cloudCamera.dps.get("119"));
        assertEquals(true, cloudCamera.dps.get("116"));
    }

    /** The panel's title, the camera's name, reads on its toolbar (WCAG's 3:1 for large text). */
    @Test
    public void titleReadsOnTheToolbar() {
        DeviceBean camera = TestSession.signInWithDevice("panel-title@example.com", StandInDevice.Kind.CAMERA);
        Activity panel = openPanel(camera);

        TextView title = TestSession.findText(panel.findViewById(R.id.camera_panel_title), camera.getName());
        // The cast assumes the toolbar background is a plain ColorDrawable.
        int bar = ((ColorDrawable) panel.findViewById(R.id.toolbar_top_view).getBackground()).getColor();
        // calculateContrast runs from 1 to 21; for example, white on black gives 21 and passes,
        // while two equal colours give 1 and fail.
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), bar) >= 3);
    }

    /** An offline camera's panel says so and neither connects nor plays. */
    @Test
    public void offlineCameraShowsItsStatus() {
        DeviceBean camera = TestSession.signInWithDevice("offline@example.com", StandInDevice.Kind.CAMERA);
        StandInCloud.get().device(camera.getDevId()).isOnline = false;
        Activity panel = openPanel(camera);

        assertNull(picture(panel).getDrawable());
        ViewGroup loading = panel.findViewById(R.id.camera_panel_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The status text is expected as the second child of the overlay, so the test depends on
        // the order of views in the layout.
        assertEquals(panel.getString(R.string.camera_panel_offline), ((TextView) loading.getChildAt(1)).getText().toString());
    }

    /** The control board's snapshot saves the playing picture in the camera's picture folder. */
    @Test
    public void snapshotSavesThePicture() {
        DeviceBean camera = TestSession.signInWithDevice("snap@example.com", StandInDevice.Kind.CAMERA);
        Activity panel = openPanel(camera);

        ViewGroup board = panel.findViewById(R.id.camera_panel_control_board);
        // Child 0 of the control board is the snapshot button.
        board.getChildAt(0).performClick();
        idle();
        // listFiles returns null when the folder does not exist, which is why that is asserted
        // before the length.
        File[] pictures = new File(CapacityFormatter.getPicturePath(camera.getDevId())).listFiles();
        assertNotNull(pictures);
        // Exactly one file: a single click writes a single picture.
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".png"));
    }

    /** The control board's motion detection button switches the camera's motion detection on. */
    @Test
    public void motionButtonSwitchesMotionDetection() {
        DeviceBean camera = TestSession.signInWithDevice("motion@example.com", StandInDevice.Kind.CAMERA);
        Activity panel = openPanel(camera);

        ViewGroup board = panel.findViewById(R.id.camera_panel_control_board);
        // Exactly two children, so index 1 is the last button on the board.
        assertEquals(2, board.getChildCount());
        board.getChildAt(1).performClick();
        idle();
        // Data point "134" has to be Boolean true in the cloud's copy after the click.
        assertEquals(true, StandInCloud.get().device(camera.getDevId()).dps.get("134"));
    }
}
