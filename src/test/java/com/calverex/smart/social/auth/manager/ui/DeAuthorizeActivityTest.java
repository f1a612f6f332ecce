/*
 * Checks the de-authorize page for one platform bean sent through the route. The launcher is
 * started and a session signed in, then every activity started so far is drained from the
 * application's queue so that the next one read is the route's page. The bean's name, client type
 * and time fill the page's texts. The button's outcome depends on whether the cloud's authorized
 * set holds that client type: a toast when it doesn't, a confirm dialog when it does. Confirming
 * removes it and finishes with RESULT_OK, and a new intent with another client type then redraws
 * the tips.
 */
package com.calverex.smart.social.auth.manager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import unnamed.Router;

/** Route SocialAuthManagerAppAction (action gotoDeAuthorize): the de-authorize page of an authorized platform. */
@RunWith(RobolectricTestRunner.class)
public class DeAuthorizeActivityTest {

    @Test
    public void showsThePlatformAndAsksTheCloudBeforeWithdrawing() {
        // Starting the launcher puts the app's startup screens on the application's queue.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("erin@example.com");
        // The empty loop pops each queued start until none remains; without it the route's intent
        // would not be the next one read.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far
        }
        AuthPlatFormsBean platform = new AuthPlatFormsBean();
        platform.setPlatformName("Alexa");
        platform.setClientType("alexa");
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 12, 0);
        platform.setTime(day.getTimeInMillis());
        Bundle extras = new Bundle();
        extras.putString("action", "gotoDeAuthorize");
        // The page takes the bean from authority_bean, and the action extra picks the de-authorize
        // page within the route.
        extras.putParcelable("authority_bean", platform);
        Router.open(RuntimeEnvironment.getApplication(), "SocialAuthManagerAppAction", extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DeAuthorizeActivity page = Robolectric.buildActivity(DeAuthorizeActivity.class, intent).setup().get();

        assertEquals("Alexa", ((TextView) page.findViewById(R.id.de_auth_platform_name)).getText().toString());
        // The bean's time is shown as a day with dot-separated year, month and day.
        assertEquals("Authorized on 2024.03.05", ((TextView) page.findViewById(R.id.de_auth_authorized_time)).getText().toString());
        // For this client type the second tip is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.de_auth_tips_second).getVisibility());
        TextView button = page.findViewById(R.id.de_auth_button);
        // The button's label includes the platform name.
        assertEquals("Deauthorize Alexa", button.getText().toString());

        // The cloud holds no authorization of this platform: a toast, no dialog.
        button.performClick();
        // Runs the posted cloud check before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This platform is not authorized", ShadowToast.getTextOfLatestToast());
        // getLatestDialog may return null, which the instanceof check also treats as no
        // AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(page.isFinishing());

        // Once authorized (nothing in the build links one, so the store gets it), the click asks for
        // confirmation, and confirming withdraws it and closes the page with RESULT_OK.
        StandInCloud.get().authorizedPlatforms().add("alexa");
        // This time the client type is in the cloud's authorized set, so the page asks for
        // confirmation.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(page.isFinishing());
        // The positive button removes the client type from the cloud's set.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StandInCloud.get().authorizedPlatforms().contains("alexa"));
        assertEquals("Deauthorized", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // RESULT_OK is set before the page finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // Types "g" and "d" show a single tip.
        platform.setClientType("g");
        // onNewIntent is called on the same page with only the bean extra; for client type "g" the
        // second tip is hidden while the first keeps its text.
        page.onNewIntent(new Intent().putExtra("authority_bean", platform));
        assertEquals(View.GONE, page.findViewById(R.id.de_auth_tips_second).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.de_auth_tips_first)).getText().length() > 0);
    }
}
