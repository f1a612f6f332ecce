package com.calverex.smart.ipc.old.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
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

/** The old settings stack's list pages (BaseSettingActivity): motion detection, and a page for an unknown camera. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingPagesTest {

    /**
     * Puts the device id under the extra_camera_uuid key, the key the other setting-page tests
     * also use; any string is accepted, including one no device has.
     */
    private static Intent intent(Class<?> page, String devId) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("extra_camera_uuid", devId);
    }

    /** The old motion page (UrlRouterUtils' opener) switches motion detection on the camera. */
    @Test
    public void theOldMotionPageSwitchesMotionDetection() {
        DeviceBean camera = TestSession.signInWithDevice("camoldmotion@example.com", StandInDevice.Kind.CAMERA);
        // Built with get() and no setup(), so the activity never runs onCreate; it only serves as
        // the context the router starts from, and its shadow records the start.
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                intent(CameraSettingActivity.class, camera.devId)).get();
        UrlRouterUtils.gotoOldCameraMotionActivity(settings, camera.devId, 0);
        // Takes and removes the intent the router queued; a null here would mean the router
        // started nothing, and the next line would fail.
        Intent started = shadowOf(settings).getNextStartedActivity();
        MotionMonitorActivity page = Robolectric.buildActivity(MotionMonitorActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Motion detection", page.getTitle().toString());

        row(list, "Motion detection").performClick();
        // Robolectric's main looper is paused, so the work the click posts, the cloud write
        // included, only runs when it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // assertEquals(true, …) boxes to Boolean.TRUE, so the stored dp must be a Boolean, not the
        // string "true".
        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("134"));
    }

    /** A page opened for a device the SDK does not know finishes. */
    @Test
    public void anUnknownCameraClosesThePage() {
        // Signs in with a real camera so the SDK has a session; only the id the page is asked for
        // is unknown.
        TestSession.signInWithDevice("camoldnone@example.com", StandInDevice.Kind.CAMERA);
        // setup() runs the page through onCreate and onResume, and no looper idling follows, so
        // the finish call must already have happened during setup.
        TalkModeActivity page = Robolectric.buildActivity(TalkModeActivity.class, intent(TalkModeActivity.class, "no-such-camera"))
                .setup().get();
        assertTrue(page.isFinishing());
    }
}
