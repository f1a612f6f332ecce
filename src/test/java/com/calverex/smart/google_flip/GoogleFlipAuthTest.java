/*
 * Follows a Google app-flip request made while nobody is signed in. The launcher's queued intents
 * are drained first and an account is registered through the SDK. The flip page then sends the
 * user to the guide and stores the Google flag and client id in KeyValueCache. A login through the
 * login screen's fields is followed by a reopening of the flip page marked fromLogin. On that
 * second build the page shows the account's description, clears both cached values and finishes
 * with an error result, because the caller cannot be verified.
 */
package com.calverex.smart.google_flip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.google_flip.view.GoogleFlipAuthActivity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.login.R;
import com.calverex.smart.login.base.activity.GuideActivity;
import com.calverex.smart.login.ui.activity.LoginActivity;
import com.calverex.smart.login.ui.widget.AccountView;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KeyValueCache;
import unnamed.Router;

/**
 * Google's app opens the authorization page (app flip) while nobody is signed in: the page sends the
 * user to sign in, and after the login the after-login flow opens it again. The caller is not the
 * Google app (no such app here), so the page refuses it with Google's error extras.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFlipAuthTest {

    @Test
    public void flipWaitsForLoginThenRefusesAnUnverifiedCaller() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher queues intents of its own; the loop drains them all, so later
        // getNextStartedActivity calls see only what the flip page and the login start.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's own route
        }
        // Registration uses the same address and password typed into the login later; idling lets
        // the SDK callback run before the flip page opens.
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", "alice@example.com", "secret12", TestSession.<User>failOnError());
        shadowOf(Looper.getMainLooper()).idle();

        Intent fromGoogle = new Intent(app, GoogleFlipAuthActivity.class).putExtra("CLIENT_ID", "google-client");
        Robolectric.buildActivity(GoogleFlipAuthActivity.class, fromGoogle).setup();
        // With no session, the flip page starts GuideActivity flagged IS_FROM_GOOGLE, and the
        // client id from the extras is kept in the cache so it survives the login.
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getBooleanExtra("IS_FROM_GOOGLE", false));
        assertTrue(KeyValueCache.getBoolean("google_flip_is_from_google"));
        assertEquals("google-client", KeyValueCache.getString("google_flip_client_id"));

        // The login screen is built from the intent the login route queued.
        Router.open(app, "login");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((AccountView) login.findViewById(R.id.a)).setText("alice@example.com");
        ((AccountView) login.findViewById(R.id.Y)).setText("secret12");
        login.findViewById(R.id.c).findViewById(R.id.checkbox).performClick();
        ((ViewGroup) login.findViewById(R.id.W)).getChildAt(0).performClick();
        // Idling lets the login finish, so the session exists and the follow-up intent is queued
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ThingHomeSdk.getUserInstance().isLogin());

        // The next queued intent after login is the flip page again, carrying fromLogin=true.
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(GoogleFlipAuthActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("fromLogin", false));
        GoogleFlipAuthActivity page = Robolectric.buildActivity(GoogleFlipAuthActivity.class, again).setup().get();
        TextView description = page.findViewById(com.calverex.test.service.google_flip.R.id.description_text);
        assertEquals("Allow Google to control the devices of alice@example.com", description.getText().toString());
        // The second build reads and clears the cached values: the flag turns false and the client
        // id reads back empty.
        assertFalse(KeyValueCache.getBoolean("google_flip_is_from_google"));
        assertEquals("", KeyValueCache.getString("google_flip_client_id"));
        // Verification of the caller fails here, so the page finishes with result code -2 and
        // CLIENT_VERIFICATION_FAILED in the result intent's ERROR_DESCRIPTION.
        assertTrue(page.isFinishing());
        assertEquals(-2, shadowOf(page).getResultCode());
        assertEquals("CLIENT_VERIFICATION_FAILED", shadowOf(page).getResultIntent().getStringExtra("ERROR_DESCRIPTION"));
    }
}
