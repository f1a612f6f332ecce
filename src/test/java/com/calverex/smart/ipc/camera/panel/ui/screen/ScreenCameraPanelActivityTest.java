/*
 * Drives ScreenCameraPanelActivity through an incoming call from one signed-in camera. Each test
 * builds the page from an explicit intent that carries the camera's devId and a ThingCall under
 * "thing_call". It then reads the hang-up button's label to follow the call: "Decline" while it
 * rings, "Hang up" once it is answered. The first test answers by clicking the answer button and
 * then hangs up. The second answers by delivering a new intent through the ActivityController.
 * After each click the main looper is idled, so any work the click posts to it has run before the
 * next assertion.
 */
package com.calverex.smart.ipc.camera.panel.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.call.module.api.bean.ThingCall;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The screen camera's call page, opened for a call from the device (its intent: "thing_call"). */
@RunWith(RobolectricTestRunner.class)
public class ScreenCameraPanelActivityTest {

    /** The call rings while the device's picture comes up; answered, it shows the call under way; hanging up ends the page. */
    @Test
    public void anIncomingCallRingsShowsTheDeviceAndIsAnsweredThenHungUp() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("screencall@example.com", StandInDevice.Kind.CAMERA);
        // The call names the same devId as the intent's camera extra, so the call and the page
        // refer to one camera.
        ThingCall call = new ThingCall("call-1", camera.devId, false, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenCameraPanelActivity.class)
                .putExtra("extra_camera_uuid", camera.devId).putExtra("thing_call", call);
        // setup() takes the activity through create, start and resume, so the page has read both
        // extras before any view is looked up.
        ScreenCameraPanelActivity page = Robolectric.buildActivity(ScreenCameraPanelActivity.class, intent).setup().get();

        TextView videoAnswer = page.findViewById(R.id.camera_screen_video_answer);
        assertEquals(View.VISIBLE, videoAnswer.getVisibility());
        // While the call rings, the hang-up button reads "Decline"; the same button reads "Hang
        // up" after answering.
        assertEquals("Decline", ((TextView) page.findViewById(R.id.camera_screen_hang_up)).getText().toString());
        // The answer button is visible at once, but waitFor polls until the page enables it; the
        // picture check and the answer click both come after this.
        TestSession.waitFor(videoAnswer::isEnabled);
        // The ThingCameraView's created view is cast to ImageView; a non-null drawable shows that
        // the device's picture has been set on it.
        ImageView picture = (ImageView) ((ThingCameraView) page.findViewById(R.id.camera_screen_video)).createdView();
        assertNotNull(picture.getDrawable());

        videoAnswer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hang up", ((TextView) page.findViewById(R.id.camera_screen_hang_up)).getText().toString());

        page.findViewById(R.id.camera_screen_hang_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing is true only once the page has called finish, so hanging up a call that is
        // under way closes the page.
        assertTrue(page.isFinishing());
    }

    /** Accepting the ringing call from its notification reaches the open page as a new intent, which answers it. */
    @Test
    public void aNewIntentAskingToAcceptAnswersTheRingingCall() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("screenaccept@example.com", StandInDevice.Kind.CAMERA);
        ThingCall call = new ThingCall("call-2", camera.devId, false, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenCameraPanelActivity.class)
                .putExtra("extra_camera_uuid", camera.devId).putExtra("thing_call", call);
        // The controller is kept, not just the activity, because newIntent must be delivered
        // through it later.
        ActivityController<ScreenCameraPanelActivity> controller = Robolectric.buildActivity(ScreenCameraPanelActivity.class, intent).setup();
        TestSession.waitFor(controller.get().findViewById(R.id.camera_screen_video_answer)::isEnabled);

        // The new intent copies the original one, so the camera and call extras stay and only the
        // auto-accept flag is added; controller.newIntent hands it to the open page as a new
        // intent.
        controller.newIntent(new Intent(intent).putExtra("extra_screen_camera_auto_accept", true));
        shadowOf(Looper.getMainLooper()).idle();
        // The label changes with no click on the answer button, so the new intent alone answered
        // the call.
        assertEquals("Hang up", ((TextView) controller.get().findViewById(R.id.camera_screen_hang_up)).getText().toString());
    }
}
