/*
 * Covers linking an account to a member that has none. A member with a null account is added to
 * StandInCloud, and FamilyMemberActivity is built directly with that MemberBean and role 2. A
 * click on b1 is captured as the intent for LinkedAccountActivity. On that page, the view with the
 * text of R.string.f starts disabled and is enabled once field x is filled; clicking it links the
 * account. The outcome is read from StandInCloud and from the link page's result code and intent.
 */
package com.calverex.smart.family.familymember.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.main.view.R;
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

@RunWith(RobolectricTestRunner.class)
public class LinkedAccountActivityTest {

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

    /** A member without an account opens the link page from its role row; save waits for an account, then links it. */
    @Test
    public void linksAnAccountToAMemberWithoutOne() {
        TestSession.signIn("owner@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        StandInCloud.Member grandpa = StandInCloud.get().addMember(home.getHomeId(), "Grandpa", "1", null, 0, false);
        MemberBean member = new MemberBean();
        member.setHomeId(home.getHomeId());
        member.setMemberId(grandpa.memberId);
        member.setMemberName("Grandpa");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyMemberActivity.class)
                .putExtra("member", member).putExtra("role", 2);
        FamilyMemberActivity page = Robolectric.buildActivity(FamilyMemberActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Runs just before the click that must open the link page; FamilyManageActivityTest makes
        // the same call before its taps.
        TestSession.lastTapLongAgo();
        page.findViewById(R.id.b1).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(LinkedAccountActivity.class.getName(), opened.getComponent().getClassName());

        LinkedAccountActivity link = Robolectric.buildActivity(LinkedAccountActivity.class, opened).setup().visible().get();
        View save = findText(link.getWindow().getDecorView(), link.getString(R.string.f));
        // The enabled state is read right after setText with no looper pass, so the page must
        // react to text changes synchronously.
        assertFalse(save.isEnabled());
        ((EditText) link.findViewById(R.id.x)).setText("grandpa@example.com");
        assertTrue(save.isEnabled());
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The last listed member carries the new account, and no remaining member has the old id,
        // so linking yields a new member record instead of editing the old one.
        List<StandInCloud.Member> members = StandInCloud.get().members(home.getHomeId());
        StandInCloud.Member linked = members.get(members.size() - 1);
        assertEquals("grandpa@example.com", linked.account);
        assertEquals("Grandpa", linked.name);
        for (StandInCloud.Member m : members) {
            assertTrue(m.memberId != grandpa.memberId);
        }
        // The link page must finish with result code 4 and an "account" extra holding the typed
        // address.
        assertEquals(4, shadowOf(link).getResultCode());
        assertEquals("grandpa@example.com", shadowOf(link).getResultIntent().getStringExtra("account"));
    }
}
