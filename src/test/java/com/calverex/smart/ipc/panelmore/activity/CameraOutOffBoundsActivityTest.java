package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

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

/** The cross line detection page, opened from the motion detection page's out of bounds row, and its detection area page. */
@RunWith(RobolectricTestRunner.class)
public class CameraOutOffBoundsActivityTest {

    /**
     * Idles first so the click's posted start runs, then takes the started intent off the shadow's
     * queue; without the idle it could come back null.
     */
    private static Intent nextStarted(android.app.Activity page) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * With motion detection on, the motion page's out of bounds row opens the page; its switch sets
     * out_off_bounds on the camera, its area row opens the area page, whose saved area reaches motion_area.
     */
    @Test
    public void theOutOfBoundsRowOpensThePageWhoseSwitchAndAreaReachTheCamera() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camoutofbounds@example.com", StandInDevice.Kind.CAMERA);
        CameraMotionMonitorActivity motionPage = Robolectric.buildActivity(CameraMotionMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMotionMonitorActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        RecyclerView motionList = motionPage.findViewById(R.id.camera_setting_list);
        // Motion detection is switched on first; the test's case is the out of bounds row with
        // motion on.
        row(motionList, "Motion detection").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(motionList, "Out of bounds alarm").performClick();
        Intent started = nextStarted(motionPage);
        assertEquals(CameraOutOffBoundsActivity.class.getName(), started.getComponent().getClassName());

        CameraOutOffBoundsActivity page = Robolectric.buildActivity(CameraOutOffBoundsActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // Waits until the frame settings row appears, so the list is filled before other rows are
        // clicked.
        TestSession.waitFor(() -> row(list, "Cross line frame settings") != null);
        row(list, "Cross line detection").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch write is stored as a Boolean true.
        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("236"));

        row(list, "Detection area").performClick();
        started = nextStarted(page);
        assertEquals(CameraOutOffBoundsSetActivity.class.getName(), started.getComponent().getClassName());
        // visible() attaches the activity's window, so its views are laid out with a real size
        // before the area is drawn and saved.
        CameraOutOffBoundsSetActivity areaPage = Robolectric.buildActivity(CameraOutOffBoundsSetActivity.class, started)
                .setup().visible().get();
        // idleFor moves the paused clock ahead by one second, running delayed tasks as well as
        // pending ones, so the area page has settled before Save is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Taps the row titled Save through the shared TestSession helper.
        TestSession.tapRow(areaPage, "Save");
        // The whole JSON string must match exactly, so key order, spacing and every point value
        // matter.
        assertEquals("{\"ispoly\":0,\"points\":[25,25,75,25,75,75,25,75]}",
                StandInCloud.get().device(camera.devId).getDps().get("237"));
        // Saving also finishes the area page.
        assertTrue(areaPage.isFinishing());
    }
}
