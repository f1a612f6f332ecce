/*
 * Walks from the launcher through the routed security settings page to the hosting settings and
 * toggles hosting. After each step it reads the cloud's hosting state directly and checks that it
 * matches the switch. Turning hosting on takes effect at once; turning it off first shows a
 * confirmation dialog, and the cloud stays on until its positive button is pressed. The helper
 * that reads the state sends the request and idles the main looper so that the callback has run
 * before the value is returned.
 */
package com.calverex.security.vas.setting.hosting.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.homearmed.setting.ui.SecurityManageActivity;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HomeContextUtils;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class HostingSettingActivityTest {

    /**
     * The result is caught in a one-element array because the anonymous listener can only write
     * through an effectively final holder; it stays null if no reply was delivered by the time the
     * looper is idle.
     */
    private static Boolean cloudHosting() {
        Boolean[] state = {null};
        ApiParams params = new ApiParams("thing.m.security.hosting.state.get", "1.0");
        params.putPostData("homeId", HomeContextUtils.getCurrentHomeId());
        new Business().asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse r, Boolean b, String api) {
                // A failed request fails the test with the cloud's message rather than returning
                // null.
                throw new AssertionError(r.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse r, Boolean b, String api) {
                state[0] = b;
            }
        });
        // Idling the main looper runs the posted callback before the holder is read.
        shadowOf(Looper.getMainLooper()).idle();
        return state[0];
    }

    /**
     * The settings page's service row opens the home's hosting settings: no device is hosted; the switch turns
     * hosting on in the cloud, and off again only once the question is confirmed.
     */
    @Test
    public void serviceRowSwitchesTheHomesHosting() {
        TestSession.signInWithDevice("hosting@example.com", StandInDevice.Kind.SENSOR);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Clears what the launcher started, so the next started activity is the one the route
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "securityManage", new Bundle());
        TestSession.nextPage(SecurityManageActivity.class).findViewById(R.id.security3_manage_vas).performClick();
        HostingSettingActivity page = TestSession.nextPage(HostingSettingActivity.class);
        // The status text is searched only inside the status view, so its exact wording matters.
        assertNotNull(TestSession.findText(page.findViewById(R.id.security_hosting_status), "No devices are hosted"));
        SwitchButton hosting = page.findViewById(R.id.security_hosting_switch);
        assertFalse(hosting.isChecked());

        // The click goes to the separate tap view; the switch's checked state then follows the
        // cloud's answer.
        page.findViewById(R.id.security_hosting_switch_tap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, cloudHosting());
        assertTrue(hosting.isChecked());

        page.findViewById(R.id.security_hosting_switch_tap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the second tap the cloud is still on, because turning off waits for the dialog.
        assertEquals(Boolean.TRUE, cloudHosting());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the positive button do the cloud state and the switch both read off.
        assertEquals(Boolean.FALSE, cloudHosting());
        assertFalse(hosting.isChecked());
    }
}
