/*
 * Exercises the message centre through its route, with a signed-in account whose sensor publishes
 * a data point that the tests expect to raise an unread alarm. Each test opens the centre page,
 * waits for the alarm to reach the lists, then follows it into the detail page, batch favoriting
 * or a date filter. Each step checks the class of the started activity and what the pages or the
 * cloud now hold. Views are measured and laid out by hand at a fixed phone size, because list rows
 * only exist after a layout pass.
 */
package com.calverex.smart.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.security.protect.business.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.msgcenter.ui.activity.MsgCenterActvity;
import com.calverex.smart.msgcenter.ui.activity.MsgCenterBatchActivity;
import com.calverex.smart.msgcenter.ui.activity.MsgCenterDetailActivity;
import com.calverex.smart.msgcenter.ui.activity.MsgCenterSelectDateActivity;
import com.calverex.security.base.calendarview.CalendarView;
import com.calverex.security.base.toolbar.ActivityToolBar;
import com.calverex.smart.msgcenter.ui.fragment.MsgCenterFragment;
import com.calverex.smart.msgcenter.ui.fragment.MsgCenterSwipeFragment;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    /**
     * Lays the tree out at exactly 1080 by 2400 pixels so RecyclerViews create and place their
     * rows; without a layout pass getChildAt finds no rows.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    /** Route hs_messageCenter lists the home's alarm under its day; a tap opens it and marks it read in the cloud; its picture opens the cloud storage page. */
    @Test
    public void alarmsPageListsTheAlarmAndOpensIt() throws Exception {
        DeviceBean sensor = TestSession.signInWithDevice("msgcenter@example.com", StandInDevice.Kind.SENSOR);
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        // Idling delivers whatever the publish posted to the main looper before the unread check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInCloud.get().hasUnread(StandInCloud.MSG_ALARM));

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Drops activities started during launcher setup, so the next started activity is the one
        // the route opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "hs_messageCenter", new Bundle());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgCenterActvity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window, but the lists may still be empty until the messages load.
        MsgCenterActvity page = Robolectric.buildActivity(MsgCenterActvity.class, next).setup().visible().get();
        View root = page.findViewById(R.id.fragment_container);
        RecyclerView[] list = new RecyclerView[1];
        // Lays out again on every poll until the list under the container has an adapter with two
        // items.
        TestSession.waitFor(() -> {
            layout(root);
            list[0] = root.findViewById(R.id.P);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 2;
        });
        // One more layout pass so the second item's row is bound before it is read.
        layout(root);
        // the day's header, then the alarm
        assertEquals(2, list[0].getAdapter().getItemCount());
        // Child 1 is the alarm row, since child 0 is the day header.
        View row = list[0].getChildAt(1);
        assertTrue(((TextView) row.findViewById(R.id.o0)).getText().toString().endsWith("Temperature above the upper limit"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tapping the view under that id in the alarm row must start the detail page.
        row.findViewById(R.id.B0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        MsgCenterDetailActivity details = Robolectric.buildActivity(MsgCenterDetailActivity.class, detail).setup().get();
        // The read mark reaches the cloud after the detail page's setup rather than during it, so
        // the test waits for it.
        TestSession.waitFor(() -> !StandInCloud.get().hasUnread(StandInCloud.MSG_ALARM));
        assertFalse(StandInCloud.get().hasUnread(StandInCloud.MSG_ALARM));
        assertTrue(((TextView) details.findViewById(R.id.k0)).getText().toString().endsWith("Temperature above the upper limit"));

        // The message's picture opens the device's cloud storage page (route camera_cloud_panel).
        details.findViewById(R.id.j0).performClick();
        // The cloud storage page is keyed by the sensor's device id, passed as extra_camera_uuid.
        Intent cloud = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraCloudActivity.class.getName(), cloud.getComponent().getClassName());
        assertEquals(sensor.getDevId(), cloud.getStringExtra("extra_camera_uuid"));
    }

    /**
     * Shared setup for the later tests: the same sign-in, alarm publish and route as the first
     * test, returning the shown centre page without waiting for the lists to load.
     */
    private static MsgCenterActvity openMessageCentre(String email) throws Exception {
        DeviceBean sensor = TestSession.signInWithDevice(email, StandInDevice.Kind.SENSOR);
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        shadowOf(Looper.getMainLooper()).idle();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "hs_messageCenter", new Bundle());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MsgCenterActvity.class, next).setup().visible().get();
    }

    /** Online, the page's "network is not available" tip stays hidden. */
    @Test
    public void onlineHidesTheNetworkTip() throws Exception {
        MsgCenterActvity page = openMessageCentre("msgnet@example.com");
        // GONE is asserted, not merely INVISIBLE.
        assertEquals(View.GONE, page.findViewById(R.id.M1).getVisibility());
    }

    /** The pages of the four types (alarms, home, notices, favorites), in that order. */
    private static List<MsgCenterSwipeFragment> pages(MsgCenterActvity page) {
        // The centre's fragment lives in fragment_container; children that are not swipe pages are
        // skipped, so indexes count only the pages.
        MsgCenterFragment home = (MsgCenterFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<MsgCenterSwipeFragment> out = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof MsgCenterSwipeFragment) out.add((MsgCenterSwipeFragment) f);
        }
        return out;
    }

    /** The favorite button opens the batch page (route messageBatch) on the alarms; all of them favorited there show on the favorites page. */
    @Test
    public void batchFavoriteFillsTheFavoritesPage() throws Exception {
        MsgCenterActvity page = openMessageCentre("msgbatch@example.com");
        // Waits until all four pages exist and index 0 holds the one alarm; index 3 must start
        // empty so its later count proves the batch added the alarm.
        TestSession.waitFor(() -> pages(page).size() == 4 && pages(page).get(0).getOriginList().size() == 1);
        assertEquals(0, pages(page).get(3).getOriginList().size());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The view under that id on the centre page must start the batch activity.
        page.findViewById(R.id.N).performClick();
        Intent batch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgCenterBatchActivity.class.getName(), batch.getComponent().getClassName());
        MsgCenterBatchActivity batchPage = Robolectric.buildActivity(MsgCenterBatchActivity.class, batch).setup().visible().get();
        // Select-all picks the one alarm, so the bottom action's label counts one.
        batchPage.findViewById(R.id.select_all).performClick();
        TextView action = batchPage.findViewById(R.id.bottom_action);
        assertEquals("Favorite(1 selected)", action.getText().toString());
        action.performClick();

        // Waits for the favorites page to take up the alarm; the alarm on index 0 must then carry
        // favorite flag 1.
        TestSession.waitFor(() -> pages(page).get(3).getOriginList().size() == 1);
        assertEquals(1, pages(page).get(3).getOriginList().size());
        assertEquals(1, pages(page).get(0).getOriginList().get(0).getCenterMessageBean().getFavorite());
    }

    /** The filter dialog's range of days opens the lists of that range (route selectDate). */
    @Test
    public void filterByTodayListsTodaysAlarm() throws Exception {
        MsgCenterActvity page = openMessageCentre("msgfilter@example.com");
        // Opens the filter dialog, then fetched as the latest dialog shown.
        page.findViewById(R.id.z).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.g0);
        // The calendar's second child holds the day cells; every cell whose text equals today's
        // day of month is clicked.
        android.view.ViewGroup days = (android.view.ViewGroup) calendar.getChildAt(1);
        String today = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        for (int i = 0; i < days.getChildCount(); i++) {
            if (today.contentEquals(((TextView) days.getChildAt(i)).getText())) days.getChildAt(i).performClick();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Confirming through the view under that id must start the date-filtered page.
        dialog.findViewById(R.id.e0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgCenterSelectDateActivity.class.getName(), next.getComponent().getClassName());

        MsgCenterSelectDateActivity filtered = Robolectric.buildActivity(MsgCenterSelectDateActivity.class, next).setup().visible().get();
        ActivityToolBar bar = filtered.findViewById(R.id.S);
        TextView title = bar.findViewById(com.calverex.security.arm.R.id.f0);
        // The toolbar title must equal DateParser's formatting of the current time, matching the
        // picked day.
        assertEquals(unnamed.DateParser.format(System.currentTimeMillis()), title.getText().toString());
        // The filtered page's first fragment is taken as its alarms list, which must come to hold
        // the one alarm.
        MsgCenterSwipeFragment alarms = (MsgCenterSwipeFragment) filtered.getSupportFragmentManager().getFragments().get(0);
        TestSession.waitFor(() -> alarms.getOriginList().size() == 1);
        assertEquals(1, alarms.getOriginList().size());
    }
}
