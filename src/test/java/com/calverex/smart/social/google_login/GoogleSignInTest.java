/*
 * Drives Google sign-in under Robolectric: the launcher runs first, the login route is opened, a
 * provider button is tapped, and ThingGoogleLoginActivity is built from the intent that tap
 * started. Each step reads the next intent from Robolectric's started-activity queue, so that
 * queue has to be drained of earlier starts before it is read. Closing the Google page must not
 * start any other page.
 */
package com.calverex.smart.social.google_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.calverex.smart.login.R;
import com.calverex.smart.login.ui.activity.LoginActivity;
import com.example.smarthome.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;

/** Google sign-in from the login page: the plugin's page opens and, with no sign-in to be had, closes with its error. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @Test
    public void googleSignInWithoutAccountEndsOnLoginPage() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Drains every intent the launcher started, so the next read of the application's queue
        // returns the one Router.open starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's own route
        }
        Router.open(app, "login");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.c).findViewById(R.id.checkbox).performClick();
        ViewGroup providers = login.findViewById(R.id.R);
        // Taps the first child of the provider group; the class check below fails if that child
        // does not start the Google page.
        providers.getChildAt(0).findViewById(R.id.O).performClick();

        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(ThingGoogleLoginActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<ThingGoogleLoginActivity> google = Robolectric.buildActivity(ThingGoogleLoginActivity.class, page).setup();
        // Runs what the Google page posted to the main looper; the finishing and toast checks come
        // only after this run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(google.get().isFinishing());
        assertEquals(app.getString(com.example.smarthome.R.string.google_login_error), ShadowToast.getTextOfLatestToast());
        // Destroying the page and idling again gives any follow-up navigation its chance to
        // happen, so the null check shows that none was started.
        google.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
