/*
 * Robolectric tests of the family list popup that ToolbarTitleClickBlock opens from a title tap.
 * tapTitle signs in an owner, creates two homes, announces the login, builds an AppCompatActivity
 * whose content is a single anchor view, runs the block and takes the latest popup that
 * Robolectric recorded. Each row carries its FamilyItem as its view tag, and the chosen marker's
 * visibility shows which family is current. Switching is checked through AbsFamilyService, fetched
 * from ServiceLocator.
 */
package com.calverex.smart.familylist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.main.view.activity.FamilyManageActivity;
import com.calverex.smart.familylist.ui.bean.FamilyItem;
import com.calverex.smart.homepage.toolbar.ToolbarTitleClickBlock;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FamilyListPopupTest {

    /**
     * Kept so that tapTitleAgain reopens the popup on the same activity and the same session.
     */
    private AppCompatActivity activity;

    /** An owner of two homes taps the home page's title: the family list popup opens. */
    private PopupWindow tapTitle() {
        TestSession.signIn("families@example.com");
        StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        // The login is announced only after both homes exist.
        TestSession.announceLogin();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        new ToolbarTitleClickBlock(activity, anchor, activity).run(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the latest popup per application, so this is the one the block just
        // showed.
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private static RecyclerView list(PopupWindow popup) {
        RecyclerView list = popup.getContentView().findViewById(R.id.familylist_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static AbsFamilyService familyService() {
        return ServiceLocator.getService(AbsFamilyService.class.getName());
    }

    /** The popup lists the user's families with the current one marked; choosing another switches to it. */
    @Test
    public void listsFamiliesAndSwitchesToTheChosenOne() {
        PopupWindow popup = tapTitle();
        assertTrue(popup.isShowing());
        RecyclerView list = list(popup);
        List<String> titles = new ArrayList<>();
        List<String> marked = new ArrayList<>();
        FamilyItem other = null;
        View otherRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row's tag must be its FamilyItem, or the cast throws.
            FamilyItem item = (FamilyItem) row.getTag();
            titles.add(item.getTitle());
            // Rows with a visible marker go to marked. Each other row is remembered, so with two
            // homes the one unmarked row becomes the target.
            if (row.findViewById(R.id.familylist_iv_choosed).getVisibility() == View.VISIBLE) {
                marked.add(item.getTitle());
            } else {
                other = item;
                otherRow = row;
            }
        }
        assertEquals(2, titles.size());
        assertTrue(titles.toString(), titles.contains("Hillside") && titles.contains("Lakeside"));
        // Exactly one family is marked, and it is the service's current family.
        assertEquals(Collections.singletonList(familyService().getCurrentFamilyName()), marked);

        otherRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the other family closes the popup and switches both the current home id and the
        // current family name.
        assertFalse(popup.isShowing());
        assertEquals(other.getId(), familyService().getCurrentHomeId());
        assertEquals(other.getTitle(), familyService().getCurrentFamilyName());
    }

    /** The current family is not switched to again; the manage row opens the family list page. */
    @Test
    public void currentFamilyStaysAndManageOpensFamilyPage() {
        PopupWindow popup = tapTitle();
        long current = familyService().getCurrentHomeId();
        RecyclerView list = list(popup);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.familylist_iv_choosed).getVisibility() == View.VISIBLE) {
                // Only the current family's row is clicked, and the current home id must stay the
                // same.
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(current, familyService().getCurrentHomeId());

        // A fresh popup is opened, and its manage row is used.
        popup = tapTitleAgain();
        popup.getContentView().findViewById(R.id.familylist_manage).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyManageActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A list that failed to load does not stop the next tap from opening the popup. */
    @Test
    public void nextTapOpensTheListAfterAFailedLoad() {
        tapTitle().dismiss();
        // After the logout, the next tap's list load fails; that tap's popup is not checked.
        StandInCloud.get().logout();
        tapTitleAgain();
        // The same account signs in again, and the third tap must show the popup.
        StandInCloud.get().login("1", "families@example.com", "secret12");
        assertTrue(tapTitleAgain().isShowing());
    }

    private PopupWindow tapTitleAgain() {
        // The first anchor view is not kept, so the activity's content frame, which holds it,
        // serves as the anchor.
        new ToolbarTitleClickBlock(activity, activity.findViewById(android.R.id.content), activity).run(null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }
}
