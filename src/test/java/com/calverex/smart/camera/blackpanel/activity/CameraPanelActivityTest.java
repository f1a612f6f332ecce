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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingActivity;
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
import org.robolectric.shadows.ShadowToast;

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

    /** Whether a text of the colour reads on the background colour (WCAG's 3:1 for large text). */
    static boolean readable(int text, int background) {
        return ColorUtils.calculateContrast(text, background) >= 3;
    }

    /** The view lies inside the panel's window, with a height. */
    private static void assertOnScreen(Activity panel, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getHeight() > 0);
        assertTrue(at[1] + view.getHeight() <= panel.getWindow().getDecorView().getHeight());
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * The title and More read on the toolbar; the controls under the video are on screen: mute switches the
     * sound, the snapshot is saved, recording says it failed (the stand-in player records nothing), and the
     * More menu's Settings opens the camera's settings.
     */
    @Test
    public void titleReadsAndControlsWork() {
        DeviceBean camera = TestSession.signInWithDevice("black-controls@example.com", StandInDevice.Kind.CAMERA);
        Activity panel = openPanel(camera);

        int bar = ((android.graphics.drawable.ColorDrawable) panel.findViewById(R.id.toolbar_top_view).getBackground()).getColor();
        assertTrue(readable(((TextView) panel.findViewById(R.id.camera_pb_toolbar_title)).getCurrentTextColor(), bar));
        assertTrue(readable(((TextView) panel.findViewById(R.id.camera_bp_menu_more)).getCurrentTextColor(), bar));

        View mute = panel.findViewById(R.id.camera_tab_mute);
        assertOnScreen(panel, mute);
        assertOnScreen(panel, panel.findViewById(R.id.camera_cp_tab_storage));
        CharSequence sound = mute.getContentDescription();
        mute.performClick();
        idle();
        assertTrue(!String.valueOf(sound).equals(String.valueOf(mute.getContentDescription())));

        panel.findViewById(R.id.camera_tab_snapshot).performClick();
        idle();
        assertNotNull(TestSession.findText(panel.findViewById(R.id.camera_bp_photo_layout), panel.getString(R.string.camera_panel_snapshot_saved)));

        panel.findViewById(R.id.camera_tab_record).performClick();
        idle();
        assertEquals(panel.getString(R.string.ipc_operation_failed), toastText());

        assertTrue(shadowOf(panel).clickMenuItem(R.id.camera_bp_menu_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSession.findText(menu.getContentView(), panel.getString(R.string.camera_bp_menu_setting)).performClick();
        idle();
        assertEquals(CameraSettingActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two quick taps on the snapshot's album open one page: a control takes one tap a second. */
    @Test
    public void quickSecondTapIsIgnored() {
        DeviceBean camera = TestSession.signInWithDevice("black-taps@example.com", StandInDevice.Kind.CAMERA);
        Activity panel = openPanel(camera);
        panel.findViewById(R.id.camera_tab_snapshot).performClick();
        idle();

        View album = panel.findViewById(R.id.camera_photo_layout_album);
        album.performClick();
        album.performClick();
        idle();
        assertNotNull(shadowOf(panel).getNextStartedActivity());
        assertNull(shadowOf(panel).getNextStartedActivity());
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
