/*
 * Drives the invite-by-account flow across two activities with Robolectric. A signed-in owner's
 * home is created in StandInCloud and converted with FamilyPermissionUtils into the "familyBean"
 * extra that FamilySettingActivity receives. The settings page's share click is captured as a
 * started intent, which then builds AddMemberActivity. Its two fields are filled and submitted,
 * and the outcome is checked in StandInCloud and in the settings list once the add page's result
 * is fed back. The main looper is idled after each step so posted work runs before the next
 * assertion.
 */
package com.calverex.smart.family.familymember.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.Collections;
import java.util.List;

import unnamed.FamilyPermissionUtils;
import unnamed.ShareType;

@RunWith(RobolectricTestRunner.class)
public class AddMemberActivityTest {

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null if
     * none matches. contentEquals accepts any CharSequence, so styled text also matches.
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
     * Settings' "invite by app account" opens the add-member page; saving an account adds it to the family, and back on
     * settings the member list shows it as invited.
     */
    @Test
    public void invitesAnAccountFromTheSettingsPage() {
        TestSession.signIn("owner@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), FamilySettingActivity.class)
                .setAction("update_family_list")
                .putExtra("familyBean", FamilyPermissionUtils.toFamilyBean(home));
        // setup() takes the page through create, start and resume before the click.
        FamilySettingActivity page = Robolectric.buildActivity(FamilySettingActivity.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.onShareItemClick(ShareType.TYPE_APP);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them; this intent is reused
        // below to build the add-member page.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(AddMemberActivity.class.getName(), opened.getComponent().getClassName());

        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class, opened).setup().visible().get();
        ((EditText) add.findViewById(R.id.B)).setText("guest@example.com");
        ((EditText) add.findViewById(R.id.y)).setText("Guest");
        // The view to click is found by the text of R.string.L1 across the whole window; with no
        // match, findText returns null and performClick throws.
        findText(add.getWindow().getDecorView(), add.getString(R.string.L1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<StandInCloud.Member> members = StandInCloud.get().members(home.getHomeId());
        // The last member returned is taken as the new one, which assumes members() lists them in
        // the order they were added.
        StandInCloud.Member added = members.get(members.size() - 1);
        assertEquals("guest@example.com", added.account);
        assertEquals("Guest", added.name);
        assertTrue(add.isFinishing());

        // Robolectric does not pass a result between two separately built activities, so the add
        // page's result code and intent are handed to settings by hand.
        shadowOf(page).receiveResult(opened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View list = page.findViewById(R.id.U0);
        // Measuring and laying out at 1080 by 4000 makes the list's rows child views before
        // findText walks them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(findText(list, "Guest") != null);
        assertTrue(findText(list, page.getString(R.string.Z0)) != null);
    }
}
