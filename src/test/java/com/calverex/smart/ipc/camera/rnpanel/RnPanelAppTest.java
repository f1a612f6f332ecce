/*
 * Opens the camera's panel host through the rn_camera_panel route, with the camera's devId in a
 * Bundle. It checks that the started intent targets TRCTSmartCameraPanelActivity, that the built
 * page carries the same devId and that the page stays open.
 */
package com.calverex.smart.ipc.camera.rnpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calverex.smart.ipc.camera.rnpanel.activity.TRCTSmartCameraPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class RnPanelAppTest {

    /** Route rn_camera_panel: the camera's RN panel host opens (a phone's, not the pad's) for the camera the route names. */
    @Test
    public void routeOpensTheCamerasPanelHost() {
        DeviceBean camera = TestSession.signInWithDevice("rnpanel@example.com", StandInDevice.Kind.CAMERA);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("devId", camera.getDevId());
        TestSession.lastTapLongAgo();
        Router.open(screen, "rn_camera_panel", extras);
        // Idles the main looper, so routing work posted to it has run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TRCTSmartCameraPanelActivity.class.getName(), started.getComponent().getClassName());
        TRCTSmartCameraPanelActivity page = Robolectric.buildActivity(TRCTSmartCameraPanelActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The devId given to the route under "devId" arrives at the page under
        // StandInPanelActivity.EXTRA_DEV_ID.
        assertEquals(camera.getDevId(), page.getIntent().getStringExtra(StandInPanelActivity.EXTRA_DEV_ID));
        // The page stays open after setup and idling, so it accepted the device id it was given.
        assertFalse(page.isFinishing());
    }
}
