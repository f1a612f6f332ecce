/*
 * Checks the "Add Card" entry of the home's add menu. It signs in, creates a home named "Lakeside"
 * with one "Kitchen" room and no devices, announces the login, and builds the home activity as
 * visible. The "+" is found by its content description through the described helper, and its
 * pop-up content is measured and laid out by hand. The "Add Card" row is then clicked to capture
 * the intent it starts.
 */
package com.calverex.smart.homepage.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calverex.smart.add.AddEntryActivity;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import unnamed.Router;

/** The device home's "+ > Add Card". */
@RunWith(RobolectricTestRunner.class)
public class AddCardItemTest {

    /**
     * Depth-first search, parents before children, for the first shown view whose content
     * description equals the text. String.valueOf turns a missing description into "null", so
     * views without one do not match ordinary text.
     */
    private static View described(View view, String description) {
        if (view.isShown() && description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = described(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** On the device home (no card home), "+ > Add Card" opens the add-card page with the home's cards. */
    @Test
    public void addCardOpensTheAddCardPage() {
        TestSession.signIn("addcard@example.com");
        StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        TestSession.announceLogin();
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, "home");
        // visible() attaches the window, so isShown() can be true for the home's views; without it
        // described would never match.
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        // Two seconds of looper time let delayed main-thread work from the home's startup run
        // before the "+" is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        described(home.getWindow().getDecorView(), "Add").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu opens as a PopupWindow, which the application shadow records outside the
        // activity's view tree, so the row is searched in its content view.
        PopupWindow hub = shadowOf(app).getLatestPopupWindow();
        View content = hub.getContentView();
        // The pop-up content gets no layout pass on its own, so it is measured at most 1080 by
        // 2000 pixels and laid out at that size before its rows are searched and clicked.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // Clearing the queue drops earlier starts, so the next read returns only what the row's
        // click starts.
        shadowOf(app).clearNextStartedActivities();
        View row = TestSession.findText(content, "Add Card");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddEntryActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of the "data" extra is checked, not its content.
        assertNotNull(next.getSerializableExtra("data"));
    }
}
