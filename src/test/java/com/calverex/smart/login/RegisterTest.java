package com.calverex.smart.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.login.skt.StandInLoginKit;
import com.calverex.smart.login.ui.activity.ForgetPasswordActivity;
import com.calverex.smart.login.ui.activity.LoginActivity;
import com.calverex.smart.login.ui.activity.RegisterActivity;
import com.calverex.smart.login.ui.activity.SetPasswordActivity;
import com.calverex.smart.login.ui.activity.VerifyAccountActivity;
import com.calverex.smart.login.ui.widget.AccountView;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/** Registration and forgotten password with a verification code, from the started app. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String ACCOUNT = "bob@example.com";

    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's own route
        }
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from == null ? app : from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sign-up page, filled in with the account and the terms agreed, asks for a code: the code page. */
    private VerifyAccountActivity codePage() {
        Router.open(app, "registernew");
        RegisterActivity register = next(null, RegisterActivity.class);
        ((AccountView) register.findViewById(R.id.a)).setText(ACCOUNT);
        register.findViewById(R.id.c).findViewById(R.id.checkbox).performClick();
        ((ViewGroup) register.findViewById(R.id.W)).getChildAt(0).performClick();
        idle();
        return next(register, VerifyAccountActivity.class);
    }

    /** Code page then password page: the code that was sent unlocks the next step. */
    private SetPasswordActivity enterCode(VerifyAccountActivity verify, int type) {
        EditText code = verify.findViewById(com.example.smarthome.R.id.et_text);
        code.setText(StandInLoginKit.lastCode(ACCOUNT, type));
        idle();
        return next(verify, SetPasswordActivity.class);
    }

    private void setPassword(SetPasswordActivity page, String password) {
        ((AccountView) page.findViewById(R.id.account_view)).setText(password);
        ViewGroup submit = page.findViewById(R.id.btn_submit);
        submit.getChildAt(0).performClick();
        idle();
    }

    /** A new account gets a code, sets its password and is logged in. */
    @Test
    public void registerWithCode() {
        VerifyAccountActivity verify = codePage();
        SetPasswordActivity password = enterCode(verify, StandInLoginKit.CODE_REGISTER);
        setPassword(password, "abc12345");
        assertTrue(ThingHomeSdk.getUserInstance().isLogin());
        assertEquals(ACCOUNT, ThingHomeSdk.getUserInstance().getUser().username);
    }

    /** After sign-up the home opens with the login pages closed under it, so back from the home does not reopen them. */
    @Test
    public void signUpLeavesNoLoginPageUnderTheHome() throws InterruptedException {
        VerifyAccountActivity verify = codePage();
        SetPasswordActivity password = enterCode(verify, StandInLoginKit.CODE_REGISTER);
        setPassword(password, "abc12345");
        TestSession.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        next(password, FamilyHomeActivity.class);
        assertTrue(verify.isFinishing() && password.isFinishing());
    }

    /** A wrong code is refused on the code page. */
    @Test
    public void wrongCodeIsRefused() {
        VerifyAccountActivity verify = codePage();
        String right = StandInLoginKit.lastCode(ACCOUNT, StandInLoginKit.CODE_REGISTER);
        ((EditText) verify.findViewById(com.example.smarthome.R.id.et_text)).setText(right.equals("000000") ? "111111" : "000000");
        idle();
        assertEquals("wrong verification code", ((TextView) verify.findViewById(com.example.smarthome.R.id.tv_error)).getText().toString());
    }

    /** A logged-in user changes the password with a code sent to the account's e-mail address. */
    @Test
    public void changePasswordWithCode() {
        VerifyAccountActivity verify = askChangePasswordCode(ACCOUNT);
        SetPasswordActivity password = enterCode(verify, StandInLoginKit.CODE_RESET_PASSWORD);
        setPassword(password, "new12345");
        assertTrue(password.isFinishing());
        ThingHomeSdk.getUserInstance().logout(null);
        ThingHomeSdk.getUserInstance().loginWithPassword("1", ACCOUNT, "new12345", null);
        idle();
        assertTrue(ThingHomeSdk.getUserInstance().isLogin());
    }

    /** A user with a phone number gets the change-password code at that number. */
    @Test
    public void changePasswordCodeGoesToThePhone() {
        String phone = "5551234567";
        askChangePasswordCode(phone);
        assertNotNull(StandInLoginKit.lastCode(phone, StandInLoginKit.CODE_RESET_PASSWORD));
    }

    /** Signs the account up and in, opens the change-password page and asks for a code; returns the code page. */
    private VerifyAccountActivity askChangePasswordCode(String account) {
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", account, "old12345", null);
        idle();
        ThingHomeSdk.getUserInstance().loginWithPassword("1", account, "old12345", null);
        idle();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("viewType", 2);
        Router.open(app, "modifyPassword", extras);
        com.calverex.smart.login.ui.activity.ChangePasswordActivity change =
                next(null, com.calverex.smart.login.ui.activity.ChangePasswordActivity.class);
        ((ViewGroup) change.findViewById(R.id.W)).getChildAt(0).performClick();
        idle();
        return next(change, VerifyAccountActivity.class);
    }

    /** The password page of an account binding names the account in its hint. */
    @Test
    public void bindingPasswordPageNamesTheAccount() {
        Intent intent = new Intent(app, SetPasswordActivity.class).putExtra("viewType", 3).putExtra("account", ACCOUNT);
        SetPasswordActivity page = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.tv_tip)).getText().toString().contains(ACCOUNT));
    }

    /** A forgotten password is reset with a code; login then opens with the account. */
    @Test
    public void forgotPasswordResetsIt() {
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", ACCOUNT, "old12345", null);
        idle();
        Router.open(app, "forgotPassword");
        ForgetPasswordActivity forgot = next(null, ForgetPasswordActivity.class);
        ((AccountView) forgot.findViewById(R.id.a)).setText(ACCOUNT);
        ((ViewGroup) forgot.findViewById(R.id.W)).getChildAt(0).performClick();
        idle();

        VerifyAccountActivity verify = next(forgot, VerifyAccountActivity.class);
        SetPasswordActivity password = enterCode(verify, StandInLoginKit.CODE_RESET_PASSWORD);
        setPassword(password, "new12345");
        next(password, LoginActivity.class);
        ThingHomeSdk.getUserInstance().loginWithPassword("1", ACCOUNT, "new12345", null);
        idle();
        assertTrue(ThingHomeSdk.getUserInstance().isLogin());
    }

    /** The main buttons of the sign-up, forgotten-password, set-password and change-password pages name their own actions. */
    @Test
    public void codeAndPasswordPagesButtonsNameTheirActions() {
        Router.open(app, "registernew");
        RegisterActivity register = next(null, RegisterActivity.class);
        assertNotNull(TestSession.findText(register.findViewById(R.id.W), "Get verification code"));
        Router.open(app, "forgotPassword");
        ForgetPasswordActivity forgot = next(null, ForgetPasswordActivity.class);
        assertNotNull(TestSession.findText(forgot.findViewById(R.id.W), "Get verification code"));
        SetPasswordActivity password = enterCode(codePage(), StandInLoginKit.CODE_REGISTER);
        assertNotNull(TestSession.findText(password.findViewById(R.id.btn_submit), "Set password"));

        TestSession.signIn(ACCOUNT);
        Router.open(app, "modifyPassword");
        com.calverex.smart.login.ui.activity.ChangePasswordActivity change =
                next(null, com.calverex.smart.login.ui.activity.ChangePasswordActivity.class);
        assertNotNull(TestSession.findText(change.findViewById(R.id.W), "Get verification code"));
    }
}
