/*
 * Checks the password verification page reached by the verifyPassword route for a signed-in user.
 * A wrong password leaves an error on the page, and the expected password finishes it. The
 * launcher is set up first and every intent it started is drained, so the next started activity
 * read from the application is the one the router opens.
 */
package com.calverex.smart.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.login.R;
import com.calverex.smart.login.ui.activity.PasswordVerifyActivity;
import com.calverex.smart.login.ui.widget.AccountView;
import com.example.smarthome.LauncherActivity;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/** The password check page (route verifyPassword) for a logged-in user, through LoginModuleApp. */
@RunWith(RobolectricTestRunner.class)
public class PasswordVerifyTest {

    @Test
    public void wrongPasswordIsShownAndRightOneGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Each call removes one intent from the application's queue of started activities, so the
        // empty loop runs until the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's own route
        }
        TestSession.signIn("bob@example.com");

        Router.open(app, "verifyPassword");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PasswordVerifyActivity.class.getName(), intent.getComponent().getClassName());
        PasswordVerifyActivity page = Robolectric.buildActivity(PasswordVerifyActivity.class, intent).setup().get();

        AccountView input = page.findViewById(R.id.account_view);
        input.setText("wrong999");
        page.findViewById(R.id.btn_verify).performClick();
        // Idling the main looper lets the posted verification result reach the page before the
        // error text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wrong account or password", ((TextView) page.findViewById(R.id.tv_error)).getText().toString());

        // The same input view is reused with the expected password, and a successful check
        // finishes the page.
        input.setText("secret12");
        page.findViewById(R.id.btn_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
