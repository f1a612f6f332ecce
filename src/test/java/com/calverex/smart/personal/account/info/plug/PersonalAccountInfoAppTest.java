/*
 * Tests the personal_info route. Signed in, the route starts PersonalInfoActivity, whose toolbar
 * shows "Personal Information". With no sign-in, it starts LoginActivity instead. The open helper
 * routes from a plain activity and returns the recorded intent. The shows helper searches the view
 * tree depth-first for a TextView with an exact text.
 */
package com.calverex.smart.personal.account.info.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.login.ui.activity.LoginActivity;
import com.calverex.smart.personal.account.info.plug.activity.PersonalInfoActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

/** Route personal_info: a signed-in user gets the personal info page, a signed-out one the login page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccountInfoAppTest {

    private static boolean shows(View view, String text) {
        // contentEquals compares the whole text exactly, not a prefix, and accepts any
        // CharSequence, spanned text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * getNextStartedActivity returns the intent of the start the router asked for, or null if the
     * router started nothing.
     */
    private static Intent open(Activity screen) {
        Router.open(screen, "personal_info");
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void signedInUserSeesPersonalInfoPage() {
        // The sign-in before routing is what makes the route choose the info page over the login
        // page.
        TestSession.signIn("me@example.com");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent next = open(screen);
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());

        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, next).setup().get();
        assertTrue(shows(page.getToolBar(), "Personal Information"));
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        // No TestSession.signIn call here, so the route treats the user as signed out.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent next = open(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
