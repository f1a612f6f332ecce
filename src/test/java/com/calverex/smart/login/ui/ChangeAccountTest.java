/*
 * Drives the e-mail change flow in Robolectric: a signed-in session, the route to
 * ChangeMobileEmailActivity, then ChangeAccountVerifyActivity, where a wrong password and then the
 * expected one are tried. Each page is built from the intent that the router or the previous page
 * recorded as started, so the steps must run in this order. TestSession.signIn comes first because
 * the change page is expected to show that account's address in k0.
 */
package com.calverex.smart.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.login.R;
import com.calverex.smart.login.ui.activity.ChangeAccountVerifyActivity;
import com.calverex.smart.login.ui.activity.ChangeMobileEmailActivity;
import com.calverex.smart.login.ui.widget.AccountView;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/** Changing the e-mail address: route change_phone_email, then the password check of route changeAccountVerify. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountTest {

    @Test
    public void emailChangeAsksForThePasswordFirst() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("carol@example.com");

        // The changeType=email query picks the e-mail variant of the page. The router starts the
        // page from the application, so the application's shadow holds the intent.
        Router.open(app, "change_phone_email?changeType=email");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeMobileEmailActivity.class.getName(), intent.getComponent().getClassName());
        ChangeMobileEmailActivity change = Robolectric.buildActivity(ChangeMobileEmailActivity.class, intent).setup().get();
        change.findViewById(R.id.s0).performClick();
        assertEquals("carol@example.com", ((TextView) change.findViewById(R.id.k0)).getText().toString());
        change.findViewById(R.id.o0).performClick();

        // This intent comes from the change page's shadow, not the application's, because the
        // change page itself started the verify page.
        Intent verify = shadowOf(change).getNextStartedActivity();
        assertEquals(ChangeAccountVerifyActivity.class.getName(), verify.getComponent().getClassName());
        ChangeAccountVerifyActivity page = Robolectric.buildActivity(ChangeAccountVerifyActivity.class, verify).setup().get();
        AccountView password = page.findViewById(R.id.Y);
        // The submit control has no id of its own here, so it is taken as the first child of the W
        // container.
        View submit = ((ViewGroup) page.findViewById(R.id.W)).getChildAt(0);
        password.setText("wrong999");
        submit.performClick();
        // The check answers through the main looper, so the error text only shows after the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wrong account or password", ((TextView) page.findViewById(R.id.v0)).getText().toString());

        // The same input then gets secret12, which the test expects to pass for this session. On
        // success the page finishes and starts a next page whose intent carries viewType 6.
        password.setText("secret12");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(6, next.getIntExtra("viewType", 0));
    }
}
