/*
 * Runs the join-family page from route to dialog: a signed-in session, the join_family route
 * opened from a bare activity, and the intent it starts built into a JoinFamilyActivity.
 * Submitting an invite code that the home side refuses must show an AlertDialog whose positive
 * button reads the join_family_error_confirm string. Pressing that button dismisses only the
 * dialog and leaves the page running.
 */
package com.calverex.smart.uispecs.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import android.app.AlertDialog;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.activity.JoinFamilyActivity;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class FamilyDialogUtilsTest {

    /** A code no home issued: the join_family page shows the cloud's refusal in the shared confirm dialog. */
    @Test
    public void refusedCodeShowsConfirmDialog() {
        // The join request needs a signed-in user.
        TestSession.signIn("guest@example.com");

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Router.open only starts an intent here; the page itself is built from that intent on the
        // next line.
        Router.open(screen, "join_family", null);
        JoinFamilyActivity page = Robolectric.buildActivity(JoinFamilyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.et_invite_code)).setText("ABCD2345");
        page.findViewById(R.id.btn_join_submit).performClick();
        // Lets the submit's result reach the main thread before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(page.getString(R.string.join_family_error_confirm), ok.getText().toString());
        ok.performClick();
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog but keeps the page open, so another code can be typed.
        assertFalse(page.isFinishing());
    }
}
