/*
 * Tests CameraListActivity as reached through route "activity_camera_list". The open helper routes
 * from a plain Activity, checks that the started intent targets CameraListActivity, and builds the
 * page from that intent. Each test signs in with a camera and looks for texts in the page's
 * window, either the camera's name or its offline label.
 */
package com.calverex.smart.homearmed.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class CameraListActivityTest {

    /**
     * Routes from a freshly set-up plain Activity, asserts that the started intent targets
     * CameraListActivity, and builds and sets up the page from that same intent. The idle after
     * each step lets the route and then the page's own loading finish before the caller looks at
     * views.
     */
    private static CameraListActivity open() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TestSession.lastTapLongAgo();
        Router.open(screen, "activity_camera_list");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraListActivity.class.getName(), started.getComponent().getClassName());
        CameraListActivity page = Robolectric.buildActivity(CameraListActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Route activity_camera_list opens the camera list: the home's camera is listed by name. */
    @Test
    public void routeListsTheHomesCameras() {
        DeviceBean camera = TestSession.signInWithDevice("camlist@example.com", StandInDevice.Kind.CAMERA);
        CameraListActivity page = open();
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), camera.getName()));
    }

    /** An offline camera's row shows its offline state over the cover. */
    @Test
    public void offlineCameraShowsItsState() {
        DeviceBean camera = TestSession.signInWithDevice("camoff@example.com", StandInDevice.Kind.CAMERA);
        // The camera is marked offline in StandInCloud and the home's devices are reloaded before
        // the page opens. The page then reads the offline state rather than the state from
        // sign-in.
        StandInCloud.get().device(camera.devId).isOnline = false;
        TestSession.loadHomeDevices();
        CameraListActivity page = open();
        View status = TestSession.findText(page.getWindow().getDecorView(), "Device offline");
        assertNotNull(status);
        // Visibility is checked on the label's parent, so the whole status overlay must be shown,
        // not only the text inside it.
        assertEquals(View.VISIBLE, ((View) status.getParent()).getVisibility());
    }
}
