package com.calverex.smart.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.login.R;
import com.calverex.smart.login.ui.activity.PasswordVerifyActivity;
import com.calverex.smart.login.ui.widget.AccountView;
import com.example.smarthome.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/** The password check page (route verifyPassword) for a logged-in user, through LoginModuleApp. */
@RunWith(RobolectricTestRunner.class)
public class PasswordVerifyTest {
    private static final IThingResultCallback<User> OK = new IThingResultCallback<User>() {
        @Override
        public void onSuccess(User result) {
        }

        @Override
        public void onError(String code, String message) {
            throw new AssertionError(code);
        }
    };

    @Test
    public void wrongPasswordIsShownAndRightOneGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's own route
        }
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", "bob@example.com", "secret12", OK);
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "bob@example.com", "secret12", OK);
        shadowOf(Looper.getMainLooper()).idle();

        Router.open(app, "verifyPassword");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PasswordVerifyActivity.class.getName(), intent.getComponent().getClassName());
        PasswordVerifyActivity page = Robolectric.buildActivity(PasswordVerifyActivity.class, intent).setup().get();

        AccountView input = page.findViewById(R.id.account_view);
        input.setText("wrong999");
        page.findViewById(R.id.btn_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wrong account or password", ((TextView) page.findViewById(R.id.tv_error)).getText().toString());

        input.setText("secret12");
        page.findViewById(R.id.btn_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
