package com.calverex.smart.camera.blackpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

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
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.Router;

/** The black camera panel (route camera_panel_2) on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Route camera_panel_2 for the camera: the page it opens, built and shown. */
    private static Activity openPanel(DeviceBean camera) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", camera.getDevId());
        Router.open(screen, "camera_panel_2", extras);
        idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraPanelActivity.class.getName(), started.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(CameraPanelActivity.class, started).setup().get();
        idle();
        return panel;
    }

    private static ImageView picture(Activity panel) {
        return (ImageView) ((ThingCameraView) panel.findViewById(R.id.camera_bp_video_view)).createdView();
    }

    /**
     * The panel connects to the camera and plays its picture (the stand-in camera's frame); the more
     * menu's playback row opens the black panel's playback page for the camera.
     */
    @Test
    public void panelPlaysTheCameraAndOpensItsPlayback() {
        DeviceBean camera = TestSession.signInWithDevice("black@example.com", StandInDevice.Kind.CAMERA);
        Activity panel = openPanel(camera);

        assertTrue(picture(panel).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, panel.findViewById(R.id.camera_bp_loading).getVisibility());

        assertTrue(shadowOf(panel).clickMenuItem(R.id.camera_bp_menu_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSession.findText(menu.getContentView(), panel.getString(R.string.camera_bp_menu_playback)).performClick();
        idle();
        Intent playback = shadowOf(panel).getNextStartedActivity();
        assertEquals(CameraPlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(camera.getDevId(), playback.getStringExtra("extra_camera_uuid"));
    }

    /** An offline camera's panel says so and neither connects nor plays. */
    @Test
    public void offlineCameraShowsItsStatus() {
        DeviceBean camera = TestSession.signInWithDevice("black-off@example.com", StandInDevice.Kind.CAMERA);
        StandInCloud.get().device(camera.getDevId()).isOnline = false;
        Activity panel = openPanel(camera);

        assertNull(picture(panel).getDrawable());
        assertNotNull(TestSession.findText(panel.findViewById(R.id.camera_bp_loading), panel.getString(R.string.camera_panel_offline)));
    }
}
