/*
 * Opens a doorbell call screen through route camera_action_doorbell, passing the camera uuid,
 * devId and a message id. ring opens the route and returns the intent it started, or null when
 * nothing was started. open builds the screen, gives it window focus and advances the main looper
 * by one second. The tests cover several steps of one call. A ring opens a screen whose accept
 * button is enabled. Hanging up finishes the screen and clears CameraErrorLogger.isInCalling. A
 * second ring while a call is open starts nothing, while a ring after hanging up starts a screen
 * again. A new intent carrying extra_doorbell_auto_accept answers the open call, which hides the
 * speak control.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.CameraErrorLogger;
import unnamed.Router;

/** A doorbell call: route camera_action_doorbell (DoorbellPanelApp) opens the call screen on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class DoorBellDirectCameraActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns and gives null when the route started
     * nothing, which is how a refused ring is detected.
     */
    private static Intent ring(Activity screen, DeviceBean camera, String messageId) {
        Router.open(screen, "camera_action_doorbell?extra_camera_uuid=" + camera.devId + "&devId=" + camera.devId + "&msgid=" + messageId);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static DoorBellDirectCameraActivity open(Intent started) {
        ActivityController<DoorBellDirectCameraActivity> controller = Robolectric.buildActivity(DoorBellDirectCameraActivity.class, started).setup();
        // Robolectric's setup does not report window focus, so it is given here; anything the
        // screen starts on gaining focus runs only after this.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    /** The call screen names the doorbell and plays its picture; hanging up an unanswered call ends it. */
    @Test
    public void aRingOpensTheCallScreenAndHangingUpEndsTheCall() {
        DeviceBean camera = TestSession.signInWithDevice("doorbellcall@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent started = ring(screen, camera, "m1");
        assertEquals(DoorBellDirectCameraActivity.class.getName(), started.getComponent().getClassName());
        DoorBellDirectCameraActivity call = open(started);

        assertNotNull(TestSession.findText(call.findViewById(R.id.doorbell_call_device_name), camera.getName()));
        ImageView picture = (ImageView) ((ThingCameraView) call.findViewById(R.id.camera_preset_video)).createdView();
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        // The accept button stays enabled while the call is unanswered.
        assertTrue(call.findViewById(R.id.doorbell_call_accept).isEnabled());

        call.findViewById(R.id.doorbell_call_hangup).performClick();
        assertTrue(call.isFinishing());
        // The call state lives in CameraErrorLogger, not in the screen, so a call left open would
        // make later rings in any test be refused.
        assertFalse(CameraErrorLogger.isInCalling());
    }

    /** While a call is under way another ring opens nothing; once it ends, a ring opens the screen again. */
    @Test
    public void aRingDuringACallIsRefused() {
        DeviceBean camera = TestSession.signInWithDevice("doorbellcall2@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Each ring carries its own message id (m1, m2, m3), so the refusal depends on the open
        // call and not on a repeated message.
        DoorBellDirectCameraActivity call = open(ring(screen, camera, "m1"));

        // Refused while the first call is open: no activity is started.
        assertNull(ring(screen, camera, "m2"));

        call.findViewById(R.id.doorbell_call_hangup).performClick();
        // After hanging up, the call state is clear and a new ring opens the screen again.
        assertNotNull(ring(screen, camera, "m3"));
    }

    /** Accepting the ring from its notification reaches the open call screen as a new intent, which answers the call. */
    @Test
    public void aNewIntentAskingToAcceptAnswersTheCall() {
        DeviceBean camera = TestSession.signInWithDevice("doorbellcall3@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent started = ring(screen, camera, "m1");
        // The controller is kept, not just the activity, so that newIntent can later be delivered
        // to the same screen.
        ActivityController<DoorBellDirectCameraActivity> controller = Robolectric.buildActivity(DoorBellDirectCameraActivity.class, started).setup();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Before the call is answered, the speak control is visible.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.doorbell_call_speak).getVisibility());

        // A copy of the original ring intent with the auto-accept extra added reaches the running
        // screen through onNewIntent, the way a notification's accept action would.
        controller.newIntent(new Intent(started).putExtra("extra_doorbell_auto_accept", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The speak control going hidden is the sign that the call was answered.
        assertEquals(View.GONE, controller.get().findViewById(R.id.doorbell_call_speak).getVisibility());
        // Hanging up at the end clears the call state for the tests that follow.
        controller.get().findViewById(R.id.doorbell_call_hangup).performClick();
    }
}
