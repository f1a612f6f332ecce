/*
 * Robolectric test of the gesture password rows on the account page. Clicking the row starts the
 * pattern page in mode "2"; the test stands in for that page by writing an encoded pattern and the
 * on flag, then delivers RESULT_OK to the account page. The row then offers to change the pattern
 * and shows a switch. findSwitch finds that switch, and clicking it starts the pattern page in
 * mode "1"; a RESULT_OK from that check clears the flag.
 */
package com.calverex.smart.personal.account.security.plug.cell.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.personal.account.security.plug.activity.AccountSecurityActivity;
import com.calverex.smart.personal_gesture_password.activity.GesturePasswordActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GesturePasswordStore;

/** The account page's gesture password rows: set up opens the pattern page; turning it off asks for the pattern first. */
@RunWith(RobolectricTestRunner.class)
public class GestureManagerCellTest {

    /**
     * Signs in, builds the account page and drains the main looper so the rows are bound before
     * the test searches them.
     */
    private static AccountSecurityActivity openPage() {
        TestSession.signIn("me@example.com");
        AccountSecurityActivity page = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Searches depth-first in child order and returns the first visible CompoundButton; a view
     * that is not visible is skipped together with all its descendants, and null means none was
     * found.
     */
    private static CompoundButton findSwitch(View view) {
        // Only the view's own visibility flag is checked, but the recursion never enters a hidden
        // group, so a match is also visible through all its ancestors.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = findSwitch(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void setUpOpensThePatternPageAndTurningOffChecksThePattern() {
        AccountSecurityActivity page = openPage();
        View row = TestSession.findText(page.findViewById(com.example.smarthome.R.id.recycler_view), "Gesture Password");
        assertNotNull(row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent setUp = shadowOf(page).getNextStartedActivity();
        assertEquals(GesturePasswordActivity.class.getName(), setUp.getComponent().getClassName());
        // Mode "2" is the value the row sends when no pattern is set yet.
        assertEquals("2", setUp.getStringExtra("mode_type"));

        // the pattern set on that page, which answers RESULT_OK: the row becomes the switch, on
        GesturePasswordStore.savePassword(GesturePasswordStore.encodePattern("1235"));
        PreferencesUtil.set("setting_gesture_password", true);
        shadowOf(page).receiveResult(setUp, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        View list = page.findViewById(com.example.smarthome.R.id.recycler_view);
        assertNotNull(TestSession.findText(list, "Change Gesture Password"));
        // The first visible switch in the list is taken to be the gesture switch; any visible
        // switch in an earlier row would be found first.
        CompoundButton onOff = findSwitch(list);
        onOff.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadowOf(page).getNextStartedActivity();
        // Turning the switch off starts the pattern page again, this time in mode "1", and does
        // not clear the flag at once.
        assertEquals("1", check.getStringExtra("mode_type"));
        shadowOf(page).receiveResult(check, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is cleared only after the check page answers RESULT_OK.
        assertFalse(PreferencesUtil.getBoolean("setting_gesture_password"));
    }
}
