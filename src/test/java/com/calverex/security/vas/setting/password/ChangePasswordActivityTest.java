/*
 * Tests setting the home's security code along the real navigation path: the launcher, the routed
 * security settings, the code row, a pre page that shows the code as not set, and then the code
 * entry page. A helper reads the code state straight from the security SDK, so each test checks
 * the cloud rather than the screen. Four digits enable confirm, and after confirming the state
 * reads "1" and the page finishes. Two digits leave confirm disabled, the click sends nothing, the
 * state stays as it is for a home without a code, and the page stays open.
 */
package com.calverex.security.vas.setting.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.security.vas.setting.alarm_platform.password.ChangePasswordPreActivity;
import com.calverex.security.vas.setting.password.widget.VasVerificationCodeView;
import com.calverex.smart.homearmed.setting.ui.SecurityManageActivity;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;
import unnamed.ThingSecurityBaseSdk;
import unnamed.HomeContextUtils;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * Follows the same pattern as the other tests: a one-element holder is written by the listener
     * and read after the looper is idle, and it stays null if no reply was delivered.
     */
    private static String cloudState() {
        String[] state = {null};
        new ThingSecurityBaseSdk().queryPassword(HomeContextUtils.getCurrentHomeId(), 2, new com.calverex.smart.android.network.Business.ResultListener<String>() {
            @Override
            public void onFailure(com.calverex.smart.android.network.http.BusinessResponse r, String s, String api) {
                // A failed query fails the test with the cloud's message.
                throw new AssertionError(r.getErrorMsg());
            }

            @Override
            public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse r, String s, String api) {
                state[0] = s;
            }
        });
        // Idling the main looper runs the reply's callback before the holder is read.
        shadowOf(Looper.getMainLooper()).idle();
        return state[0];
    }

    /**
     * Must be called after sign-in: it builds a new launcher, clears what it started and then
     * follows each page's click to the next one.
     */
    private static ChangePasswordActivity openCodePage() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "securityManage", new Bundle());
        SecurityManageActivity settings = TestSession.nextPage(SecurityManageActivity.class);
        settings.findViewById(R.id.security3_manage_code).performClick();
        ChangePasswordPreActivity pre = TestSession.nextPage(ChangePasswordPreActivity.class);
        // The pre page must say the code is not set, so both tests start from a home that has no
        // code yet.
        assertNotNull(TestSession.findText(pre.getWindow().getDecorView(), "Not set"));
        pre.findViewById(R.id.security_code_entry).performClick();
        return TestSession.nextPage(ChangePasswordActivity.class);
    }

    /**
     * The code is set on the code view's second child, cast to EditText; a change in that view's
     * child order breaks the cast.
     */
    private static void type(Activity page, String code) {
        VasVerificationCodeView input = page.findViewById(R.id.security_code_input);
        ((EditText) input.getChildAt(1)).setText(code);
    }

    /** The settings page's security code row leads to setting the code: four digits are kept by the cloud. */
    @Test
    public void settingsRowSetsTheHomesSecurityCode() {
        TestSession.signInWithDevice("code@example.com", StandInDevice.Kind.SENSOR);
        ChangePasswordActivity page = openCodePage();
        type(page, "2580");
        TextView confirm = page.findViewById(R.id.security_code_confirm);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The state reads back as "1" once the code is kept, and the page finishes when the save
        // succeeds.
        assertEquals("1", cloudState());
        assertTrue(page.isFinishing());
    }

    /** The confirm button stays off until four digits are in, and nothing is sent. */
    @Test
    public void shortCodeIsNotSent() {
        TestSession.signInWithDevice("short@example.com", StandInDevice.Kind.SENSOR);
        ChangePasswordActivity page = openCodePage();
        type(page, "25");
        TextView confirm = page.findViewById(R.id.security_code_confirm);
        assertFalse(confirm.isEnabled());
        // performClick calls the click listener even on a disabled view, so this step checks that
        // the page's own guard sends nothing.
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", cloudState());
        assertFalse(page.isFinishing());
    }
}
