/*
 * Tests the family_manage route. openFamilyManage opens it from a plain Activity via Router and
 * builds FamilyManageActivity from the captured intent. It lays the list out at 1080 by 1920 and
 * calls TestSession.lastTapLongAgo. tap() sends a real down and up pair to the list at the
 * target's centre, so the list's own touch handling decides which row is hit. Follow-up pages come
 * from TestSession.nextPage. Helpers walk the view tree to collect texts by id or to compare row
 * widths with the list's inner width.
 */
package com.calverex.smart.family.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.standin.StandInCloud;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class FamilyManageActivityTest {

    private static void signIn(String account) {
        TestSession.signIn(account);
    }

    /**
     * Collects the text of every TextView with the given id under view, in depth-first order;
     * unlike a first-match search it never stops early.
     */
    private static void collectTexts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** A tap at the view's centre, dispatched through the list as a finger's down and up. */
    private static void tap(View list, View target) {
        // Starts at the target's centre in its own coordinates; the loop adds each view's left and
        // top up to the list. Example: a 200-wide target at left 40 in a row at left 0 gives x =
        // 100 + 40 + 0 = 140.
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        // target must lie inside list; otherwise the walk passes the root and the cast to View
        // fails.
        for (View v = target; v != list; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, and the up comes 50 ms later with no meta state.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click on ACTION_UP, so the looper is drained for that click to run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Route family_manage, its page laid out on a 1080 x 1920 screen, the list; the last tap long ago. */
    private static View openFamilyManage() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "family_manage", null);
        FamilyManageActivity page = Robolectric.buildActivity(FamilyManageActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View list = page.findViewById(R.id.r1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Called last, after layout, right before a test starts tapping.
        TestSession.lastTapLongAgo();
        return list;
    }

    /** A tap on a family's row (no button of its own) opens that family's settings. */
    @Test
    public void tapOnFamilyRowOpensItsSettings() {
        signIn("rowtap@example.com");
        StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        // announceLogin is called after the homes exist and before the page opens.
        TestSession.announceLogin();
        View list = openFamilyManage();

        tap(list, TestSession.findText(list, "Lakeside"));
        FamilySettingActivity settings = TestSession.nextPage(FamilySettingActivity.class);
        assertEquals("Lakeside", ((FamilyBean) settings.getIntent().getSerializableExtra("familyBean")).getFamilyName());
        // The page keeps showing the family it was opened for once its detail is reloaded, not the current one.
        View page = settings.getWindow().getDecorView();
        assertNotNull(TestSession.findText(page, "Lakeside"));
        assertNull(TestSession.findText(page, "Hillside"));
    }

    /** Every row of family management, and of the family settings a row opens, is as wide as its list. */
    @Test
    public void rowsFillTheListWidth() {
        signIn("rows@example.com");
        StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        ViewGroup list = (ViewGroup) openFamilyManage();
        assertRowsFill(list);

        tap(list, TestSession.findText(list, "Hillside"));
        // The settings list is laid out at the same 1080 by 1920 before its rows are checked.
        ViewGroup settings = TestSession.nextPage(FamilySettingActivity.class).findViewById(R.id.U0);
        settings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        settings.layout(0, 0, 1080, 1920);
        assertRowsFill(settings);
    }

    private static void assertRowsFill(ViewGroup list) {
        // The expected width is the list width minus horizontal padding; for example, a 1080 list
        // with 16 px on each side expects 1048-wide rows. The index is put in the failure message.
        int width = list.getWidth() - list.getPaddingLeft() - list.getPaddingRight();
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("row " + i, width, list.getChildAt(i).getWidth());
        }
    }

    /** The family_manage page lists the user's families; a tap on its footer's "Create a family" opens the page that creates one. */
    @Test
    public void listsFamiliesAndOpensCreation() {
        signIn("owner@example.com");
        StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "family_manage", null);
        // Repeats openFamilyManage's steps inline so the routed intent's component can also be
        // asserted.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyManageActivity.class.getName(), next.getComponent().getClassName());

        FamilyManageActivity page = Robolectric.buildActivity(FamilyManageActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View list = page.findViewById(R.id.r1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        // Gathers every h2 text; the assertion message prints the whole list if a name is absent.
        collectTexts(list, R.id.h2, names);
        assertTrue(names.toString(), names.contains("Hillside") && names.contains("Lakeside"));

        // Taps Q1 through the list's touch handling, not with performClick.
        tap(list, page.findViewById(R.id.Q1));
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(AddFamilyActivity.class.getName(), add.getComponent().getClassName());
    }
}
