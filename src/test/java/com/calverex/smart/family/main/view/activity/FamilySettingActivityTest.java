/*
 * Runs FamilySettingActivity under Robolectric against StandInCloud: each test signs an owner in,
 * creates a home with one room, and opens the settings page with that home passed as a family
 * bean. After every click the main looper is idled, so that posted callbacks and dialogs exist
 * before they are read. The delete test confirms the dialog and then checks the cloud, the
 * finishing state and the result code. The invite test lays out the dialog's decor view, searches
 * its text tree for the copy tile, clicks that tile's parent and then reads the clipboard.
 */
package com.calverex.smart.family.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import unnamed.FamilyPermissionUtils;

@RunWith(RobolectricTestRunner.class)
public class FamilySettingActivityTest {

    /**
     * Signs in first, because the home is created for whichever account holds the session. The
     * returned bean carries the home id that later assertions look up in the cloud.
     */
    private static HomeBean signInWithHome() {
        TestSession.signIn("owner@example.com");
        return StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
    }

    private static FamilySettingActivity openSettings(HomeBean home) {
        // The home goes in as the serialized result of FamilyPermissionUtils.toFamilyBean,
        // together with the action the test sets on the intent.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FamilySettingActivity.class)
                .setAction("update_family_list")
                .putExtra("familyBean", FamilyPermissionUtils.toFamilyBean(home));
        // setup() drives create, start and resume. visible() attaches the window, so findViewById
        // and performClick work on real views.
        FamilySettingActivity page = Robolectric.buildActivity(FamilySettingActivity.class, intent).setup().visible().get();
        // Drains the work the page posted while it started, so loaded data is bound before the
        // view is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Views get no sizes until they are measured and laid out, so this is done by hand before
        // any click.
        layout(page.findViewById(R.id.U0));
        return page;
    }

    /**
     * Exact specs of 1080 by 4000 pixels make the view take that size whatever its layout asks
     * for; the tall height gives long content room to be laid out in full.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Depth-first and preorder: a view is checked before its children, and the first match in
     * child order is returned, or null if there is none. contentEquals compares the characters of
     * any CharSequence, so styled text still matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The only member of a family deletes it from its settings page: the family is gone from the cloud. */
    @Test
    public void soleOwnerDeletesTheFamily() {
        HomeBean home = signInWithHome();
        FamilySettingActivity page = openSettings(home);

        // Idling after the click lets the dialog be created and shown. The title check against Q1
        // makes sure the dialog under test is the expected one and not some other dialog.
        page.findViewById(R.id.p2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.Q1), shadowOf(confirm).getTitle().toString());
        // Confirming starts the deletion; the idle that follows delivers the cloud's callback,
        // which the page needs before it can finish.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // homeOrNull gives null once the home id is no longer known to the cloud.
        assertNull(StandInCloud.get().homeOrNull(home.getHomeId()));
        assertTrue(page.isFinishing());
        // The page reports the deletion with result code 2002 before it finishes.
        assertEquals(2002, shadowOf(page).getResultCode());
    }

    /** "Add a member", then the copy tile of the invite dialog: an invitation with the family's code is on the clipboard. */
    @Test
    public void inviteCopiesAnInvitationCode() {
        HomeBean home = signInWithHome();
        FamilySettingActivity page = openSettings(home);

        page.findViewById(R.id.R1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's window decor view is the root of its whole view tree. It is laid out here
        // because findText only needs the tree, but the click needs a measured view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(dialog);
        ((View) findText(dialog, page.getString(R.string.family_share_copy)).getParent()).performClick();
        // The copy handler may post its work, so the looper is drained before the clipboard is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Takes the code as everything after the last space. For example, a message ending in
        // "code 7Q2" yields "7Q2", and a message without spaces yields the whole text.
        String code = text.substring(text.lastIndexOf(' ') + 1);
        // Formatting the invitation template with the extracted code must give back the whole
        // clipboard text. That proves the text is that template with the code as its last word.
        assertEquals(page.getString(R.string.family_invitation_message, code), text);
        // The code is passed as the failure message, so a failing run shows what was extracted.
        assertTrue(code, code.length() > 0);
    }
}
