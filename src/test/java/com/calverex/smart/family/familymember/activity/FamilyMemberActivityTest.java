/*
 * Exercises the member page reached from family settings. openGuestPage signs in an owner and
 * creates a home plus a guest member in StandInCloud. It then builds FamilySettingActivity and
 * calls onMemberClick to capture the intent that opens FamilyMemberActivity. The home and guest
 * fields are set there and read by the assertions, so every test calls it first. Each test then
 * acts through the latest dialog and checks both StandInCloud and the page's own views, idling the
 * main looper after each step.
 */
package com.calverex.smart.family.familymember.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.activity.FamilySettingActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import unnamed.FamilyPermissionUtils;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first EditText in a depth-first walk, or null; this reaches a dialog's input
     * without knowing its layout id.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first TextView whose text equals the string in a depth-first walk, or null.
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

    /**
     * Both fields are null until openGuestPage runs.
     */
    private HomeBean home;
    private StandInCloud.Member guest;

    /** The owner's settings page opens a member's page (route family_member) from the member list. */
    private FamilyMemberActivity openGuestPage() {
        TestSession.signIn("owner@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        guest = StandInCloud.get().addMember(home.getHomeId(), "Guest", "1", "guest@example.com", 0, false);
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), FamilySettingActivity.class)
                .setAction("update_family_list")
                .putExtra("familyBean", FamilyPermissionUtils.toFamilyBean(home));
        FamilySettingActivity page = Robolectric.buildActivity(FamilySettingActivity.class, settings).setup().get();
        idle();
        // Copies the guest's home id, member id, name, account and role into a MemberBean, so the
        // click needs no list row.
        com.calverex.smart.family.bean.MemberBean member = new com.calverex.smart.family.bean.MemberBean();
        member.setHomeId(home.getHomeId());
        member.setMemberId(guest.memberId);
        member.setMemberName(guest.name);
        member.setAccount(guest.account);
        member.setRole(guest.role);
        page.onMemberClick(member);
        idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(FamilyMemberActivity.class.getName(), opened.getComponent().getClassName());
        FamilyMemberActivity memberPage = Robolectric.buildActivity(FamilyMemberActivity.class, opened).setup().visible().get();
        idle();
        return memberPage;
    }

    /** The member's page shows the member and renames it in the family; an empty name is refused. */
    @Test
    public void renamesTheMemberAndRefusesAnEmptyName() {
        FamilyMemberActivity page = openGuestPage();
        TextView name = page.findViewById(R.id.v2);
        assertEquals("Guest", name.getText().toString());

        page.findViewById(R.id.c1).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // An empty name followed by the positive button must leave the dialog open and the stored
        // name unchanged.
        findEdit(dialog.getWindow().getDecorView()).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals("Guest", StandInCloud.get().member(guest.memberId).name);

        // The same dialog instance is used again, which relies on it having stayed open after the
        // refused save.
        findEdit(dialog.getWindow().getDecorView()).setText("Grandma");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Grandma", StandInCloud.get().member(guest.memberId).name);
        assertEquals("Grandma", ((TextView) page.findViewById(R.id.v2)).getText().toString());
    }

    /** The owner picks the administrator role for the member; the family keeps it at once. */
    @Test
    public void changesTheMemberRole() {
        FamilyMemberActivity page = openGuestPage();
        page.findViewById(R.id.d1).performClick();
        idle();
        View dialogView = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View admin = findText(dialogView, page.getString(R.string.j2));
        // Climbs from the matched label to the ancestor that is a direct child of a RecyclerView,
        // so the whole row receives the click; the label must sit inside such a row.
        View row = admin;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        assertEquals(1, StandInCloud.get().member(guest.memberId).role);
        // The label in w2 is checked as well as the stored role, so the page must update its own
        // view and not only StandInCloud.
        assertEquals(page.getString(R.string.j2), ((TextView) page.findViewById(R.id.w2)).getText().toString());
    }

    /** Removing the member takes it off the family and closes the page with result 10007. */
    @Test
    public void removesTheMember() {
        FamilyMemberActivity page = openGuestPage();
        View remove = page.findViewById(R.id.A2);
        // The click shows an AlertDialog, and its positive button is pressed next.
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The check compares ids across every remaining member, so another member with the same
        // name cannot hide a failed removal.
        for (StandInCloud.Member m : StandInCloud.get().members(home.getHomeId())) {
            assertFalse(m.memberId == guest.memberId);
        }
        assertTrue(page.isFinishing());
        assertEquals(10007, shadowOf(page).getResultCode());
    }
}
