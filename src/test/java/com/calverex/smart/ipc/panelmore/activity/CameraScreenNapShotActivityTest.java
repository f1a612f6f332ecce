/*
 * Drags the detection frame of the screen snapshot page and saves it. The page is built visible so
 * its views are measured and the frame has a real size. The test reads that size, sends a down,
 * move and up sequence straight to the frame view, and then taps the take button. The saved area
 * is read from data point 237 in StandInCloud as a JSON string, and the page must be finishing
 * afterwards.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

/** The screen snapshot page: the camera's detection area framed over its picture, dragged and saved. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenNapShotActivityTest {

    /**
     * Builds one MotionEvent at the given frame-local position with equal down and event times,
     * dispatches it synchronously, and recycles it because obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The frame opens on the middle quarter; dragged right by a tenth of the picture and saved, motion_area holds it and the page closes. */
    @Test
    public void aDraggedFrameIsSavedAsTheCamerasArea() {
        DeviceBean camera = TestSession.signInWithDevice("camnapshot@example.com", StandInDevice.Kind.CAMERA);
        CameraScreenNapShotActivity page = Robolectric.buildActivity(CameraScreenNapShotActivity.class,
                CameraScreenNapShotActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View frame = page.findViewById(R.id.camera_sns_frame);
        float w = frame.getWidth();
        float h = frame.getHeight();
        // Without visible() the frame could have zero size, and every coordinate below would then
        // be zero.
        assertTrue(w > 0 && h > 0);
        touch(frame, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        // The drag moves right from the centre by w / 10 with no vertical change; the up event
        // ends at the same spot so the frame is released there.
        touch(frame, MotionEvent.ACTION_MOVE, w / 2 + w / 10, h / 2);
        touch(frame, MotionEvent.ACTION_UP, w / 2 + w / 10, h / 2);
        page.findViewById(R.id.camera_sns_take).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Points are percentages of the picture, four corners clockwise from top left. The frame
        // starts at 25..75 on both axes, and a drag of a tenth of the width adds 10 to each x,
        // giving 35..85, while y stays 25..75.
        assertEquals("{\"ispoly\":0,\"points\":[35,25,85,25,85,75,35,75]}",
                StandInCloud.get().device(camera.devId).getDps().get("237"));
        assertTrue(page.isFinishing());
    }
}
