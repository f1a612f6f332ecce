package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The siren and display adjust pages, opened by the camera settings page's routes camera_siren_adjust and camera_display_adjust. */
@RunWith(RobolectricTestRunner.class)
public class CameraSirenAdjustActivityTest {

    /**
     * The one-element camera array is an out-parameter: open returns the page and hands back the
     * signed-in device through camera[0], which the caller needs for reading the cloud's dps
     * afterwards.
     */
    private static Activity open(String email, String route, Class<? extends Activity> page, DeviceBean[] camera) {
        camera[0] = TestSession.signInWithDevice(email, StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouterUtils.gotoActivityWithDevId(screen, camera[0].devId, route);
        // Runs whatever the router queued on the main looper, so the start request exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The router starts the page from a bare host activity; taking that exact intent keeps the
        // extras it added, and the class check makes a wrong route fail here rather than later as
        // a missing view.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        // visible() attaches the window, so the visibility checks below see the page as it is
        // shown.
        return Robolectric.buildActivity(page, started).setup().visible().get();
    }

    /** Lets go of the slider at its right end: the bar's maximum. */
    private static void releaseAtEnd(View slider) {
        TouchSeekBar bar = find((ViewGroup) slider);
        // Giving the bar a 600 by 60 frame puts x 599 on its last pixel, the far right end;
        // without a layout its width would be zero.
        bar.layout(0, 0, 600, 60);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at mid-height (y 30), so the test relies on the bar taking
        // its value from the release alone.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 599, 30, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TouchSeekBar inside group, descending into nested groups;
     * returns null when none is found.
     */
    private static TouchSeekBar find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TouchSeekBar) return (TouchSeekBar) child;
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }

    /** The siren page shows the camera's volume and alarm time; the volume slid to its end reaches the camera. */
    @Test
    public void theSirenRouteOpensThePageAndTheVolumeReachesTheCamera() {
        DeviceBean[] camera = new DeviceBean[1];
        Activity page = open("camsiren@example.com", "camera_siren_adjust", CameraSirenAdjustActivity.class, camera);
        // The sound row is hidden on this page while slider 2 shows the alarm time, found here by
        // its text 60s.
        assertEquals(View.GONE, page.findViewById(R.id.camera_siren_sound_row).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.camera_adjust_slider_2).getVisibility());
        assertNotNull(TestSession.findText(page.findViewById(R.id.camera_adjust_slider_2), "60s"));

        releaseAtEnd(page.findViewById(R.id.camera_adjust_slider_1));
        // The dp is read as a Number and compared by intValue, so the check holds whichever boxed
        // integer type the cloud stores.
        assertEquals(100, ((Number) StandInCloud.get().device(camera[0].devId).getDps().get("231")).intValue());
    }

    /** The display adjust page shows the camera's three picture values; the contrast slid to its end reaches the camera. */
    @Test
    public void theDisplayAdjustRouteOpensThePageAndTheContrastReachesTheCamera() {
        DeviceBean[] camera = new DeviceBean[1];
        Activity page = open("camdisplay@example.com", "camera_display_adjust", CameraDisplayAdjustActivity.class, camera);
        assertEquals(View.VISIBLE, page.findViewById(R.id.camera_adjust_slider_3).getVisibility());

        releaseAtEnd(page.findViewById(R.id.camera_adjust_slider_2));
        assertEquals(100, ((Number) StandInCloud.get().device(camera[0].devId).getDps().get("234")).intValue());
        // The neighbouring dp 233 is expected at 50 after the slide, so the release must not carry
        // the maximum over to another picture value.
        assertEquals(50, ((Number) StandInCloud.get().device(camera[0].devId).getDps().get("233")).intValue());
    }
}
