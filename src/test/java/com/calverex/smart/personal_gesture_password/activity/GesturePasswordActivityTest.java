/*
 * Drives GesturePasswordActivity through its two routes by calling its gestureCallBack directly
 * with dot strings, instead of drawing. open takes the next intent recorded on a plain screen,
 * checks it targets this activity, builds it and idles the looper. tip reads the prompt text each
 * step sets. Setting a pattern needs two matching draws of at least four dots; checking allows
 * five wrong tries before a lock.
 */
package com.calverex.smart.personal_gesture_password.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.GesturePasswordStore;
import unnamed.AccountSecurityUtils;

/** The gesture password: set through route creat_gesture, then checked through route check_set_gesture. */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordActivityTest {

    /**
     * AccountSecurityUtils only records the intent on the given screen, so the page is built from
     * that intent here.
     */
    private static GesturePasswordActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GesturePasswordActivity.class.getName(), next.getComponent().getClassName());
        GesturePasswordActivity page = Robolectric.buildActivity(GesturePasswordActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String tip(GesturePasswordActivity page) {
        return ((TextView) page.findViewById(com.example.smarthome.R.id.personal_gesture_tip)).getText().toString();
    }

    @Test
    public void aPatternSetIsTheOneChecked() {
        TestSession.signIn("gesture@example.com");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // Opens the set-pattern route; the activity result is read from the page's shadow rather
        // than delivered back to the screen.
        AccountSecurityUtils.openCreateGesture(screen, "", 99);
        GesturePasswordActivity set = open(screen);
        // Three dots are under the minimum of four, so the first draw is rejected and the page
        // stays on its first step.
        set.gestureCallBack.onGestureFinished("123", 0);
        assertEquals("Join at least 4 dots", tip(set));
        set.gestureCallBack.onGestureFinished("1235", 0);
        assertEquals("Draw the pattern again to confirm", tip(set));
        // A mismatching second draw keeps the first pattern and asks again rather than restarting.
        set.gestureCallBack.onGestureFinished("1236", 0);
        assertEquals("The patterns differ. Draw it again", tip(set));
        set.gestureCallBack.onGestureFinished("1235", 0);
        // The page finishes after a delay posted on the main looper, so a second of looper time
        // must pass before isFinishing turns true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // A successful set also turns on the setting_gesture_password preference that the check
        // route relies on.
        assertTrue(PreferencesUtil.getBoolean("setting_gesture_password"));

        AccountSecurityUtils.openCheckGesture(screen, 100);
        GesturePasswordActivity check = open(screen);
        check.gestureCallBack.onGestureFinished("1236", 0);
        // One wrong draw leaves 4, so five tries are allowed in all.
        assertEquals("Wrong pattern. 4 attempts left", tip(check));
        assertTrue(!check.isFinishing());
        check.gestureCallBack.onGestureFinished("1235", 0);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    /** The fifth wrong pattern asks the user to log in again and locks the check: even the right pattern is refused for an hour. */
    @Test
    public void fiveWrongPatternsLockTheCheck() {
        TestSession.signIn("gesture@example.com");
        // The pattern is stored through the store's own encoder, so no set-pattern run is needed
        // first.
        GesturePasswordStore.savePassword(GesturePasswordStore.encodePattern("1235"));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AccountSecurityUtils.openCheckGesture(screen, 100);
        GesturePasswordActivity check = open(screen);
        for (int i = 0; i < 4; i++) check.gestureCallBack.onGestureFinished("1478", 0);
        // Four wrong draws leave exactly one try.
        assertEquals("Wrong pattern. 1 attempts left", tip(check));

        check.gestureCallBack.onGestureFinished("1478", 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        check.gestureCallBack.onGestureFinished("1235", 0);
        // Once locked, even the correct pattern only updates the tip, and the page stays open.
        assertEquals("Too many wrong patterns. Try again in 60 minutes", tip(check));
        assertFalse(check.isFinishing());
    }
}
