/*
 * Covers the two paths of the guide page's login button with respect to fingerprint login. The
 * first test signs in, stores that user with FingerLoginHolder and expects the button to open
 * FingerPrintLoginActivity. On that page a finger tap brings up a dialog, and its positive button
 * finishes the page, turns fingerprint login off and starts LoginActivity. The second test clears
 * the holder and expects the same button to lead to LoginActivity. Both tests set up
 * LauncherActivity first and clear the started intents, so the launcher's own starts are not read
 * as the button's result.
 */
package com.calverex.smart.login_finger_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.login.R;
import com.calverex.smart.login.base.activity.GuideActivity;
import com.calverex.smart.login.ui.activity.LoginActivity;
import com.calverex.smart.login_finger_login.activity.FingerPrintLoginActivity;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FingerLoginHolder;

/**
 * Fingerprint login: with an account saved for it, the chooser's login button opens the
 * fingerprint page; on a phone without biometric login the page drops it and offers the other login.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerPrintLoginTest {
    @Test
    public void savedAccountOpensFingerPageAndFallsBackToPasswordLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("finger@example.com");
        User user = ThingHomeSdk.getUserInstance().getUser();
        // Saving the session's user in the holder marks an account as available for fingerprint
        // login before the guide page is built.
        FingerLoginHolder.getInstance().saveUser(user);
        // Drops the intents the launcher started, so later reads only see intents from the guide
        // and fingerprint pages.
        shadowOf(app).clearNextStartedActivities();

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_password_login).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(FingerPrintLoginActivity.class.getName(), intent.getComponent().getClassName());

        FingerPrintLoginActivity page = Robolectric.buildActivity(FingerPrintLoginActivity.class, intent).setup().get();
        assertEquals("finger@example.com", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        page.findViewById(R.id.iv_finger).performClick();
        // The tap's outcome is posted, so the looper is idled before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        // The positive button is expected to switch fingerprint login off in the holder, not only
        // to close the page.
        assertFalse(FingerLoginHolder.getInstance().isFingerLoginOpen());
        Intent next = shadowOf(app).getNextStartedActivity();
        // The application may have recorded other starts before LoginActivity, so intents are
        // skipped until one names it.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutSavedAccountTheButtonOpensPasswordLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        FingerLoginHolder.getInstance().clearFingerLogin();
        shadowOf(app).clearNextStartedActivities();

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_password_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        // The start may be recorded on the guide page or on the application, depending on which
        // context launched it, so both places are checked.
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
