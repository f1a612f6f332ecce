package com.calverex.smart.doorlock.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.doorlock.ipc.contract.DoorLockCallingActivity;
import com.calverex.smart.doorlock.ipc.videodoorbell.widget.LoadingImageView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.CameraErrorLogger;
import unnamed.RotationCache;
import unnamed.Router;

/** A door lock call: route activity_door_lock_calling (DoorLockApp) opens the call page with the camera's picture rotation. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockAppTest {

    private DeviceBean camera;
    private Activity screen;

    @Before
    public void signIn() {
        CameraErrorLogger.setDoorbellShowing(false);
        CameraErrorLogger.setActive(false);
        camera = TestSession.signInWithDevice("doorlock@example.com", StandInDevice.Kind.CAMERA);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent call(String messageId) {
        Router.open(screen, "activity_door_lock_calling?extra_camera_uuid=" + camera.devId + "&msgid=" + messageId);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** With the camera's rotation known the call page opens with it; without it the cloud is asked, which refuses, and the page opens without one. */
    @Test
    public void aCallOpensTheCallPageWithTheCamerasRotation() {
        Intent unrotated = call("m0");
        assertEquals(DoorLockCallingActivity.class.getName(), unrotated.getComponent().getClassName());
        assertFalse(unrotated.hasExtra("extra_doorlock_camera_rotation_angle"));

        RotationCache.instance.cacheAngle(camera.devId, 90);
        Intent started = call("m1");
        assertEquals(DoorLockCallingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(90, started.getIntExtra("extra_doorlock_camera_rotation_angle", -1));
        assertEquals("m1", started.getStringExtra("msgid"));
    }

    /** A call while a doorbell page is in front is refused: no page opens. */
    @Test
    public void aCallDuringADoorbellCallIsRefused() {
        RotationCache.instance.cacheAngle(camera.devId, 90);
        CameraErrorLogger.setDoorbellShowing(true);
        try {
            assertNull(call("m2"));
        } finally {
            CameraErrorLogger.setDoorbellShowing(false);
        }
        assertEquals(DoorLockCallingActivity.class.getName(), call("m3").getComponent().getClassName());
    }

    /** A picture-only call on the door lock's presenter: answered, then hung up, the page closes. */
    @Test
    public void theCallPageAnswersAndHangsUp() {
        RotationCache.instance.cacheAngle(camera.devId, 90);
        ActivityController<DoorLockCallingActivity> controller = Robolectric.buildActivity(DoorLockCallingActivity.class,
                call("m5").putExtra("image", "image")).setup();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DoorLockCallingActivity page = controller.get();

        page.findViewById(R.id.doorlock_call_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.doorlock_call_hang_up).performClick();
        assertTrue(page.isFinishing());
    }

    /** Accepting the call from its notification reaches the open call page as a new intent, which answers the call. */
    @Test
    public void aNewIntentAskingToAcceptAnswersTheCall() {
        RotationCache.instance.cacheAngle(camera.devId, 90);
        Intent started = call("m6").putExtra("image", "image");
        ActivityController<DoorLockCallingActivity> controller = Robolectric.buildActivity(DoorLockCallingActivity.class, started).setup();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.doorlock_call_speak).getVisibility());

        controller.newIntent(new Intent(started).putExtra("extra_doorbell_auto_accept", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, controller.get().findViewById(R.id.doorlock_call_speak).getVisibility());
        controller.get().findViewById(R.id.doorlock_call_hang_up).performClick();
    }

    /** The call page's loading overlay, whose panels carry no bar, takes a size for its texts. */
    @Test
    public void theLoadingOverlayTakesASize() {
        LoadingImageView loading = new LoadingImageView(screen, null);
        loading.setViewSize(16);
        TextView retry = (TextView) loading.getViewById(R.id.camera_loading_retry);
        assertEquals(8 * screen.getResources().getDisplayMetrics().scaledDensity, retry.getTextSize(), 0.5f);
    }

    /** Signing out ends the session: the cached rotations are forgotten, so the next call asks the cloud again and opens without one. */
    @Test
    public void signingOutForgetsTheRotations() {
        RotationCache.instance.cacheAngle(camera.devId, 180);
        Bundle logout = new Bundle();
        logout.putBoolean("login", false);
        Router.sendEvent("global_user_event", logout);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(call("m4").hasExtra("extra_doorlock_camera_rotation_angle"));
    }
}
