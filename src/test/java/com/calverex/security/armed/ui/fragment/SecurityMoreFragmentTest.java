package com.calverex.security.armed.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.security.arm.plugin.activity.NewModeSettingActivity;
import com.calverex.security.armed.ui.activity.SecurityHomeActivity;
import com.calverex.security.vas.message.ui.ServiceMessageListActivity;
import com.calverex.security.vas.setting.emergency.EmergencyOrderActivity;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SecurityMoreFragmentTest {

    /** A finger's down, moves and up through the page's window, from (x, y) by dy. */
    private static void touch(View root, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4 && dy != 0; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // A second of the screen's frames: a slide or fling the touch started runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static Rect onScreen(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    private static boolean wholeIn(View view, View pager) {
        Rect shown = onScreen(view);
        return shown.height() == view.getHeight() && view.getHeight() > 0 && onScreen(pager).contains(shown);
    }

    /**
     * On a landscape phone the more tab is taller than the pager below the mode buttons: a drag up or
     * down brings each row into the pager whole, and a tap on it opens its page.
     */
    @Test
    @Config(qualifiers = "land")
    public void eachRowScrollsIntoViewAndOpensItsPage() {
        TestSession.signInWithDevice("moretab@example.com", StandInDevice.Kind.SENSOR);
        SecurityHomeActivity home = Robolectric.buildActivity(SecurityHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getWindow().getDecorView();
        Rect tab = onScreen(home.findViewById(R.id.sh_tab_more));
        touch(root, tab.centerX(), tab.centerY(), 0);

        View pager = home.findViewById(R.id.sh_pager);
        int[] rows = {R.id.sh_more_message, R.id.sh_more_mode, R.id.sh_more_setting};
        Class<?>[] pages = {ServiceMessageListActivity.class, NewModeSettingActivity.class, EmergencyOrderActivity.class};
        for (int i = 0; i < rows.length; i++) {
            View row = home.findViewById(rows[i]);
            for (int drag = 0; drag < 5 && !wholeIn(row, pager); drag++) {
                int[] at = new int[2];
                row.getLocationInWindow(at);
                Rect area = onScreen(pager);
                float dy = at[1] > area.centerY() ? -area.height() / 2f : area.height() / 2f;
                touch(root, area.centerX(), area.centerY() - dy / 2, dy);
            }
            assertTrue(wholeIn(row, pager));
            Rect shown = onScreen(row);
            assertTrue(row.findViewById(R.id.sh_more_title).getHeight() > 0);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            touch(root, shown.centerX(), shown.centerY(), 0);
            assertEquals(pages[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * A drag up on the more tab scrolls the mode buttons away, not the tab row (the hidden service card adds no
     * scroll): "Home | More" stays whole under the title bar, and each opens its tab.
     */
    @Test
    public void theTabRowStaysAfterADragUp() {
        TestSession.signInWithDevice("tabrow@example.com", StandInDevice.Kind.SENSOR);
        SecurityHomeActivity home = Robolectric.buildActivity(SecurityHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getWindow().getDecorView();
        View tabHome = home.findViewById(R.id.sh_tab_home);
        View tabMore = home.findViewById(R.id.sh_tab_more);
        touch(root, onScreen(tabMore).centerX(), onScreen(tabMore).centerY(), 0);
        View pager = home.findViewById(R.id.sh_pager);
        touch(root, onScreen(pager).centerX(), onScreen(pager).centerY(), -onScreen(pager).height() / 2f);

        assertEquals(tabHome.getHeight(), onScreen(tabHome).height());
        touch(root, onScreen(tabHome).centerX(), onScreen(tabHome).centerY(), 0);
        assertTrue(wholeIn(home.findViewById(R.id.sh_empty), pager));
        touch(root, onScreen(tabMore).centerX(), onScreen(tabMore).centerY(), 0);
        assertTrue(wholeIn(home.findViewById(R.id.sh_more_mode), pager));
    }
}
