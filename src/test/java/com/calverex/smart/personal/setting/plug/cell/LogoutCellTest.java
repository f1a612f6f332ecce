/*
 * Covers the settings page's log out flow end to end. The test clicks the Log Out text, confirms
 * with the alert's positive button, and idles the main looper after each step so dialogs and
 * posted logout work complete. It then drains every activity the application started and checks
 * that the last one with a component is the login guide.
 */
package com.calverex.smart.personal.setting.plug.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.login.base.activity.GuideActivity;
import com.calverex.smart.personal.setting.plug.activity.SettingActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings page's log out button: confirmed, it ends the session and opens the login page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LogoutCellTest {

    @Test
    public void confirmedLogOutEndsTheSessionAndOpensLogin() {
        TestSession.signIn("me@example.com");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The Log Out text is clicked directly, as it is itself the clickable view, unlike the
        // other settings rows.
        TestSession.findText(settings.findViewById(com.example.smarthome.R.id.recycler_view), "Log Out").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout and the finishing of the page run through the main looper, so the idle must come
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ThingHomeSdk.getUserInstance().isLogin());
        assertTrue(settings.isFinishing());
        Intent started;
        String login = null;
        // The application may start several intents during logout; the loop keeps the last one
        // that names a component and skips those without one.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null) login = started.getComponent().getClassName();
        }
        assertEquals(GuideActivity.class.getName(), login);
    }
}
