/*
 * Drives the information-export and withdraw-consent pages through the Robolectric runtime. Each
 * test starts from a signed-in session whose earlier activity starts have been drained, so each
 * next() call returns only the page the step under test launched. A test opens a route with
 * Router, checks the class named by the returned intent, builds that activity from the intent,
 * clicks its buttons and idles the main looper so posted work runs before the next assertion. The
 * export test carries the request page into the confirmation page through the intent the first
 * page starts.
 */
package com.calverex.smart.privacy.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.R;
import com.calverex.smart.privacy.setting.ui.InformationExportActivity;
import com.calverex.smart.privacy.setting.ui.InformationExportConfirmActivity;
import com.calverex.smart.privacy.setting.ui.WithdrawConsentActivity;
import com.example.smarthome.LauncherActivity;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;

/**
 * Route information_export: an email address is asked for, the cloud takes the request and the
 * confirmation page sends it again; route withdraw_consent checks the user's services first.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationExportTest {

    /**
     * Pops the oldest activity start recorded by the application's shadow, or null when none is
     * left, so each call consumes exactly one start.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Flattens a view tree into its texts, one per line, depth first; EditText and Button extend
     * TextView, so their text is included. Example: a layout holding a label "A" and a button "B"
     * yields "A\nB\n", and a view that is neither kind yields "".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Without the drain, the first next() in a test would return a screen started by the launcher
     * or by the sign-in instead of the routed page.
     */
    private static void signIn(String email) {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn(email);
        while (next() != null) {
            // the screens started so far
        }
    }

    @Test
    public void exportIsRequestedThenConfirmed() {
        signIn("erin@example.com");
        Router.open(RuntimeEnvironment.getApplication(), "information_export");
        Intent intent = next();
        assertEquals(InformationExportActivity.class.getName(), intent.getComponent().getClassName());
        InformationExportActivity page = Robolectric.buildActivity(InformationExportActivity.class, intent).setup().get();

        EditText input = page.findViewById(R.id.email_input);
        // An address without "@" must leave the submit button disabled, and the same text with "@"
        // must enable it.
        input.setText("erin-at-example");
        assertFalse(page.findViewById(R.id.submit_button).isEnabled());
        input.setText("erin@example.com");
        assertTrue(page.findViewById(R.id.submit_button).isEnabled());
        page.findViewById(R.id.submit_button).performClick();
        // Idling lets the request and the start it triggers finish before next() is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent confirm = next();
        assertEquals(InformationExportConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        InformationExportConfirmActivity confirmPage =
                Robolectric.buildActivity(InformationExportConfirmActivity.class, confirm).setup().get();
        // The address typed on the first page reaches the confirmation page only through the
        // intent that page started.
        assertEquals("erin@example.com", ((TextView) confirmPage.findViewById(R.id.email_text)).getText().toString());
        confirmPage.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No toast at all after confirming means no error was reported.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void confirmingAnExportNeverRequestedIsRefused() {
        signIn("fred@example.com");
        // The intent is built by hand with only the account extra, so the confirmation page runs
        // for an account that never went through the request page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationExportConfirmActivity.class)
                .putExtra("account", "fred@example.com");
        InformationExportConfirmActivity page = Robolectric.buildActivity(InformationExportConfirmActivity.class, intent).setup().get();
        page.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal may appear as a toast or as a dialog: when no toast exists, the latest
        // dialog window's texts are read instead, and the assertion message prints whatever was
        // found.
        String shown = ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("no export was requested"));
        // A refused confirmation must start no further page.
        assertNull(next());
    }

    @Test
    public void withdrawingWithoutServicesGoesOnToAccountDeletion() {
        signIn("gina@example.com");
        Router.open(RuntimeEnvironment.getApplication(), "withdraw_consent");
        Intent intent = next();
        assertEquals(WithdrawConsentActivity.class.getName(), intent.getComponent().getClassName());
        WithdrawConsentActivity page = Robolectric.buildActivity(WithdrawConsentActivity.class, intent).setup().get();
        // route log_off opens the account deletion page at the cloud's host for the user's region
        StandInCloud.get().requireUser().domain.mobileApiUrl = "https://a1.example.com";
        // The host is set before the click because the deletion intent's "Uri" extra is built when
        // the button is clicked.
        page.findViewById(R.id.log_off_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent deletion = next();
        // The extra must equal the host string set above exactly, with nothing added to it.
        assertEquals("https://a1.example.com", deletion.getStringExtra("Uri"));
    }
}
