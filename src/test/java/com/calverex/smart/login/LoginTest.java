/*
 * Logs in through the real login screen. Setup starts the launcher, drains the activities it
 * started and registers a user through the SDK; each test then opens route "login" and works the
 * form. submit fills both fields, ticks the checkbox and requires the button group to be enabled.
 * It then taps the group's first child and idles the looper so the login result is delivered
 * before any assertion. The tests read the SDK's isLogin state, the button's enabled state and the
 * error text on screen.
 */
package com.calverex.smart.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.login.ui.activity.LoginActivity;
import com.calverex.smart.login.ui.widget.AccountView;
import com.example.smarthome.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.Router;

/** Password login from the started app: route "login", the stand-in cloud's users. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The pair registered in setup; the successful test submits exactly these values.
     */
    private static final String ACCOUNT = "alice@example.com";
    private static final String PASSWORD = "secret12";

    private Application app;

    @Before
    public void startAppWithUser() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Empties the queue of started intents, so openLogin's getNextStartedActivity sees only
        // the intent Router starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's own route
        }
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", ACCOUNT, PASSWORD, new IThingResultCallback<User>() {
            @Override
            public void onSuccess(User result) {
            }

            @Override
            public void onError(String code, String message) {
                // Throwing here turns a refused registration into a test error instead of silently
                // leaving no user to log in with.
                throw new AssertionError(code);
            }
        });
        // Idling delivers the registration callback posted to the main looper before any test
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity openLogin() {
        Router.open(app, "login");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Asserting the component class pins route "login" to LoginActivity before the activity is
        // built from that same intent.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void submit(LoginActivity activity, String account, String password) {
        ((AccountView) activity.findViewById(R.id.a)).setText(account);
        ((AccountView) activity.findViewById(R.id.Y)).setText(password);
        activity.findViewById(R.id.c).findViewById(R.id.checkbox).performClick();
        ViewGroup button = activity.findViewById(R.id.W);
        // The enabled check comes after both fields and the checkbox are set, so a disabled group
        // fails here instead of the click doing nothing unnoticed.
        assertTrue(button.isEnabled());
        // The click goes to the group's first child, not to the group itself.
        button.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered user gets in; the after-login flow then opens route "home". */
    @Test
    public void registeredUserLogsInAndGoesHome() throws InterruptedException {
        LoginActivity activity = openLogin();
        submit(activity, ACCOUNT, PASSWORD);
        assertTrue(ThingHomeSdk.getUserInstance().isLogin());

        // LaunchFlow waits for its loads (at most 1100 ms) before it opens home.
        Intent home = null;
        boolean routed = false;
        // Polls at most 60 times at 50 ms, about 3000 ms, well above the 1100 ms wait, and stops
        // as soon as either signal shows up.
        for (int i = 0; i < 60 && home == null && !routed; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(app).getNextStartedActivity();
            // Either signal counts: a started intent, or a Router log line naming "home".
            routed = ShadowLog.getLogsForTag("Router").stream().anyMatch(log -> log.msg.contains("\"home\""));
        }
        assertTrue(home != null || routed);
    }

    /** An account that is not a phone number or e-mail address is refused before any call. */
    @Test
    public void invalidAccountIsRefusedOnTheScreen() {
        LoginActivity activity = openLogin();
        ((AccountView) activity.findViewById(R.id.a)).setText("12");
        ((AccountView) activity.findViewById(R.id.Y)).setText(PASSWORD);
        activity.findViewById(R.id.c).findViewById(R.id.checkbox).performClick();
        ViewGroup button = activity.findViewById(R.id.W);
        // With a valid password and the checkbox ticked, only the account "12" is left to keep the
        // button disabled.
        assertFalse(button.isEnabled());
    }

    /** A wrong password is refused with the cloud's message and nobody is logged in. */
    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity activity = openLogin();
        submit(activity, ACCOUNT, "wrong999");
        // submit has already idled the looper, so the refused login has been delivered by the time
        // isLogin is read.
        assertFalse(ThingHomeSdk.getUserInstance().isLogin());
        TextView error = activity.findViewById(R.id.v0);
        assertNotNull(error.getText());
        assertEquals("wrong account or password", error.getText().toString());
    }
}
