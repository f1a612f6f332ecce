/*
 * Drives the devSyncControl route under Robolectric against homes set up through TestSession and
 * StandInCloud, checking that sync groups are created, joined and left. Each test opens the page
 * through Router with the device id in the "devId" extra. It then reads rows from the page's
 * RecyclerView and taps their checkable view, idling the main looper after every action so posted
 * work has run before any assertion. The save view's alpha shows whether saving is offered: 0.2
 * while nothing has changed and 1 after a change. Reopening the page after a save is how each test
 * reads back what was stored.
 */
package com.calverex.smart.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.activity.DevSyncControlActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DevSyncControlTest {

    /**
     * Runs every task queued on the paused main looper; without it, work the page posts, such as
     * loading rows or saving, would not have run when the assertions read the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goes through Router rather than building the activity directly, so the route is tested too:
     * the class-name assertion fails if "devSyncControl" resolves to another page. setup() takes
     * the activity through create, start and resume, and idle lets its loading finish.
     */
    private static DevSyncControlActivity open(String devId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("devId", devId);
        Router.open(app, "devSyncControl", extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DevSyncControlActivity.class.getName(), intent.getComponent().getClassName());
        DevSyncControlActivity page = Robolectric.buildActivity(DevSyncControlActivity.class, intent).setup().get();
        idle();
        return page;
    }

    /**
     * Robolectric does no layout pass by itself, so without measure and layout the RecyclerView
     * has no child views and getChildAt returns null; 1000 by 1000 leaves room for the few rows
     * these tests use.
     */
    private static RecyclerView rows(DevSyncControlActivity page) {
        RecyclerView list = page.findViewById(R.id.z);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /**
     * row is an index among laid-out child views, not an adapter position; the two match here only
     * because the list is not scrolled.
     */
    private static boolean checked(DevSyncControlActivity page, int row) {
        return ((Checkable) rows(page).getChildAt(row).findViewById(R.id.f)).isChecked();
    }

    /**
     * performClick runs the view's click listener as a tap would, and idle lets the page update
     * the save view before the caller checks it.
     */
    private static void check(DevSyncControlActivity page, int row) {
        rows(page).getChildAt(row).findViewById(R.id.f).performClick();
        idle();
    }

    /**
     * Route devSyncControl: the plug lists the home's two other plugs; checking one offers save, and
     * saving makes the two a sync group, which the third plug then sees as a group to join.
     */
    @Test
    public void checkedDeviceBecomesASyncGroup() {
        DeviceBean main = TestSession.signInWithDevice("sync@example.com", StandInDevice.Kind.PLUG);
        // other is never read; it only has to exist so the page has two rows to list, while third
        // later joins the group from its own page.
        DeviceBean other = StandInCloud.get().bindDevice(main.getHomeId(), StandInDevice.Kind.PLUG);
        DeviceBean third = StandInCloud.get().bindDevice(main.getHomeId(), StandInDevice.Kind.PLUG);
        idle();

        DevSyncControlActivity page = open(main.getDevId());
        // Two rows, not three, because the page's own device is left out of the list.
        assertEquals(2, rows(page).getAdapter().getItemCount());
        View save = page.findViewById(R.id.S);
        assertEquals(0.2f, save.getAlpha(), 0.01f);
        check(page, 0);
        assertEquals(1f, save.getAlpha(), 0.01f);
        save.performClick();
        idle();
        // A save with a change closes the page; reopening it with row 0 checked shows the group
        // was stored.
        assertTrue(page.isFinishing());
        assertTrue(checked(open(main.getDevId()), 0));

        // From the third plug the existing group is a single row whose nested RecyclerView holds
        // the two members; after joining it holds three.
        DevSyncControlActivity fromThird = open(third.getDevId());
        RecyclerView list = rows(fromThird);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) list.getChildAt(0).findViewById(R.id.x)).getAdapter().getItemCount());
        check(fromThird, 0);
        fromThird.findViewById(R.id.S).performClick();
        idle();
        DevSyncControlActivity joined = open(third.getDevId());
        assertTrue(checked(joined, 0));
        assertEquals(3, ((RecyclerView) rows(joined).getChildAt(0).findViewById(R.id.x)).getAdapter().getItemCount());
    }

    /**
     * A second tap on the checked row unchecks it and takes save back; unchecking the group the
     * device is in and saving makes it leave the group (a group of one is dropped).
     */
    @Test
    public void uncheckingLeavesTheGroup() {
        DeviceBean main = TestSession.signInWithDevice("unsync@example.com", StandInDevice.Kind.PLUG);
        DeviceBean other = StandInCloud.get().bindDevice(main.getHomeId(), StandInDevice.Kind.PLUG);
        idle();
        DevSyncControlActivity page = open(main.getDevId());
        View save = page.findViewById(R.id.S);
        check(page, 0);
        // A second tap on the same row returns to the unchanged state, so save drops back to 0.2
        // and clicking it leaves the page open.
        check(page, 0);
        assertEquals(0.2f, save.getAlpha(), 0.01f);
        save.performClick();
        idle();
        assertFalse(page.isFinishing());
        check(page, 0);
        save.performClick();
        idle();

        // Reopened, row 0 starts checked because of the save above, so one tap unchecks it, which
        // counts as a change and offers save.
        DevSyncControlActivity again = open(main.getDevId());
        check(again, 0);
        assertEquals(1f, again.findViewById(R.id.S).getAlpha(), 0.01f);
        again.findViewById(R.id.S).performClick();
        idle();
        assertTrue(again.isFinishing());
        // Leaving a group of two would leave a group of one, which is dropped, so the other plug
        // is listed once more on its own and unchecked.
        DevSyncControlActivity left = open(main.getDevId());
        assertEquals(1, rows(left).getAdapter().getItemCount());
        assertFalse(checked(left, 0));
    }
}
