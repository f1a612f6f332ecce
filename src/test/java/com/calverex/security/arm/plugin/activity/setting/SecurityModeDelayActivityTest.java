/*
 * A Robolectric test of the delay settings page for away mode, opened by route from the launcher.
 * It reads the shown arming delay and picks another value in the wheel dialog. It then asks the
 * security SDK for the saved delay to confirm the cloud kept it.
 */
package com.calverex.security.arm.plugin.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.security.arm.R;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HomeContextUtils;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class SecurityModeDelayActivityTest {

    /** Route SecurityModeDelayActivity (away mode) shows the home's delays; an arming delay picked there is kept by the cloud and shown. */
    @Test
    public void armingDelayIsPickedAndSaved() throws Exception {
        TestSession.signInWithDevice("delay@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher can start activities while it sets up; clearing that queue makes the next
        // started activity the one the route opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Bundle extras = new Bundle();
        // The mode is passed as the string MODE_AWAY, not as the enum.
        extras.putString("mode", "MODE_AWAY");
        Router.open(launcher, "SecurityModeDelayActivity", extras);
        // Read from the application shadow, where the route's start is recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityModeDelayActivity.class.getName(), next.getComponent().getClassName());

        SecurityModeDelayActivity page = Robolectric.buildActivity(SecurityModeDelayActivity.class, next).setup().get();
        TextView arming = page.findViewById(R.id.u);
        shadowOf(Looper.getMainLooper()).idle();
        // After loading, the arming delay shown is 0s.
        assertEquals("0s", arming.getText().toString());

        page.findViewById(R.id.w).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LoopView) picker.findViewById(R.id.X)).setCurrentPosition(1);
        // With the wheel set to position 1 and confirmed, the page must show 30s and the dialog
        // must close.
        picker.findViewById(com.example.smarthome.R.id.security_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30s", arming.getText().toString());
        assertFalse(picker.isShowing());

        // A one-element array lets the anonymous callback write the result. The -1 stays when no
        // success callback has run, which fails the final assert.
        int[] saved = {-1};
        ThingSecuritySdk.getInstance().getArmedDelayTimeByMode(home, ModeType.MODE_AWAY, new IThingSecurityResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                saved[0] = result;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Any failure reported by the SDK fails the test with its error code.
                throw new AssertionError(errorCode);
            }
        });
        // Delivers the queued callback before the value is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, saved[0]);
    }
}
