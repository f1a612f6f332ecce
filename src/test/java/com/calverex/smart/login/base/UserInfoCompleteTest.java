/*
 * Opens the guest start page through route complete_user_information after clearing the launcher's
 * started intents. It taps the complete button and works the privacy dialog that appears. The same
 * dialog object is used twice: its negative button must leave the user not an experience user and
 * the page open. Its positive button must then make the user an experience user, finish the page
 * and start FamilyHomeActivity.
 */
package com.calverex.smart.login.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.login.R;
import com.calverex.smart.login.base.activity.UserInfoCompleteActivity;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.example.smarthome.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Router;
import unnamed.ServiceLocator;

/** Guest mode's start page: the privacy dialog gates it; agreeing logs a guest in and opens home. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCompleteTest {
    @Test
    public void agreeingStartsExperienceMode() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Clearing makes the next started intent the one Router opens.
        shadowOf(app).clearNextStartedActivities();
        Router.open(Router.build(app, "complete_user_information"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserInfoCompleteActivity.class.getName(), intent.getComponent().getClassName());
        UserInfoCompleteActivity page = Robolectric.buildActivity(UserInfoCompleteActivity.class, intent).setup().get();

        page.findViewById(R.id.btn_complete).performClick();
        // The latest dialog is the one the complete button showed; its buttons are found by tag in
        // the dialog's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoginUserService users = (LoginUserService) ServiceLocator.getService(LoginUserService.class.getName());
        // Disagreeing leaves the page as it is, no one logged in.
        dialog.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(users.isExperienceUser());
        assertFalse(page.isFinishing());

        // Agree is found on the dialog shown earlier; no new dialog is opened for the second tap.
        View agree = dialog.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_POSITIVE);
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(users.isExperienceUser());
        assertTrue(page.isFinishing());
        // After the Router's intent was read, the next started intent must be the home page.
        assertEquals(FamilyHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
