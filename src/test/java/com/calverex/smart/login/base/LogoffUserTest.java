/*
 * Deletes a signed-in account through two pages. The password step first rejects a wrong password
 * with an on-screen error, then accepts "secret12" and starts the deletion page. Tapping R.id.n
 * there logs the user out and finishes the page. A last login with the same credentials must fail,
 * counted through the shared callback's errors list.
 */
package com.calverex.smart.login.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.login.R;
import com.calverex.smart.login.base.activity.LogoffOtherUserActivity;
import com.calverex.smart.login.base.activity.LogoffUserPasswordInputActivity;
import com.example.smarthome.LauncherActivity;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Account deletion: the password step, then the deletion page deletes the account. */
@RunWith(RobolectricTestRunner.class)
public class LogoffUserTest {
    /**
     * Holds error codes reported to callback; the final check expects exactly one, from the login
     * tried after deletion.
     */
    private final List<String> errors = new ArrayList<>();
    private final IThingResultCallback<User> callback = new IThingResultCallback<User>() {
        @Override
        public void onSuccess(User result) {
        }

        @Override
        public void onError(String code, String message) {
            // Only the code is kept, which is all the count needs.
            errors.add(code);
        }
    };

    @Test
    public void rightPasswordLeadsToDeletion() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("dave@example.com");
        // Drains the queue, so the read after the correct password returns the intent the password
        // step started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started so far
        }

        LogoffUserPasswordInputActivity step = Robolectric.buildActivity(LogoffUserPasswordInputActivity.class).setup().get();
        ((EditText) step.findViewById(R.id.et_password)).setText("wrong999");
        step.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wrong password leaves the step open and shows the refusal in its error view.
        assertEquals("wrong account or password", ((TextView) step.findViewById(R.id.tv_password_error)).getText().toString());

        ((EditText) step.findViewById(R.id.et_password)).setText("secret12");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button ignores a second tap within 500 ms
        step.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoffOtherUserActivity.class.getName(), next.getComponent().getClassName());

        LogoffOtherUserActivity deletion = Robolectric.buildActivity(LogoffOtherUserActivity.class, next).setup().get();
        deletion.findViewById(R.id.n).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the deletion tap and an idle, the SDK reports no login and the deletion page is
        // closing.
        assertFalse(ThingHomeSdk.getUserInstance().isLogin());
        assertTrue(deletion.isFinishing());

        // The deleted account must be refused: a successful login would leave errors empty, and
        // the check wants exactly one entry.
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "dave@example.com", "secret12", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
    }
}
