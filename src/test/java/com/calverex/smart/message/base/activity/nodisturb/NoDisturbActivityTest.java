/*
 * Tests the do-not-disturb pages reached through the message_nodisturb route. Each test signs in
 * with a fresh account, routes from a new launcher, and builds the intent the router started into
 * a real NoDisturbActivity. Follow-on pages are never started on their own: a test reads the next
 * recorded intent from the application shadow and builds the activity from it. Saved periods are
 * checked against the cloud through StandInMessages.MESSAGES.getAllDNDList. The last test calls
 * the static duration classifier directly, with no page involved.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.standin.StandInMessages;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class NoDisturbActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the oldest intent recorded by the application shadow, or returns null when none remain.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The callback fills the returned list only when the main looper is idled, so returning before
     * idle() would give an empty list. An error also leaves the list empty.
     */
    private static List<DeviceAlarmNotDisturbVO> cloudPeriods() {
        List<DeviceAlarmNotDisturbVO> out = new ArrayList<>();
        StandInMessages.MESSAGES.getAllDNDList(new IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>() {
            @Override
            public void onSuccess(ArrayList<DeviceAlarmNotDisturbVO> result) {
                out.addAll(result);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        idle();
        return out;
    }

    private static NoDisturbActivity openDndPage() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Clearing the recorded starts drops anything the launcher itself started, so the next
        // intent read is the one the router opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "message_nodisturb");
        Intent next = nextStarted();
        assertEquals(NoDisturbActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, so the decor view can be laid out and its rows clicked.
        NoDisturbActivity page = Robolectric.buildActivity(NoDisturbActivity.class, next).setup().visible().get();
        idle();
        return page;
    }

    /**
     * Unlike the fragment test's helper, this one does not idle; callers idle after they click.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    /** Route message_nodisturb: choosing 3 hours pauses alarms from now for 3 hours, in the cloud. */
    @Test
    public void pauseAlarmsForThreeHours() {
        TestSession.signIn("dndpause@example.com");
        NoDisturbActivity page = openDndPage();
        RecyclerView choices = page.findViewById(R.id.j0);
        layout(page.getWindow().getDecorView());
        // Child 1 of the choices list is the three-hour option, which the stored span below
        // confirms.
        choices.getChildAt(1).performClick();
        idle();

        List<DeviceAlarmNotDisturbVO> periods = cloudPeriods();
        assertEquals(1, periods.size());
        // The pause is stored as a period with loops "0000000"; the saved new period in the next
        // test carries "1111111" instead.
        assertEquals("0000000", periods.get(0).getLoops());
        long start = Long.parseLong(periods.get(0).getStartTimeStamp());
        // Timestamps are in seconds, so the end minus the start must be 3 * 3600 = 10800.
        assertEquals(3 * 3600, Long.parseLong(periods.get(0).getEndTimeStamp()) - start);
        String status = ((TextView) page.findViewById(R.id.r1)).getText().toString();
        // Passing the status text as the assertion message shows the actual text if it does not
        // start with "Until ".
        assertTrue(status, status.startsWith("Until "));
    }

    /** With no period yet, the periods' entry opens a new period; saving it lists it. */
    @Test
    public void addPeriodAndListIt() {
        TestSession.signIn("dndperiod@example.com");
        NoDisturbActivity page = openDndPage();
        // With no period yet, the v row opens the period editor rather than the list.
        page.findViewById(R.id.v).performClick();
        Intent setting = nextStarted();
        assertEquals(NoDisturbSettingActivity.class.getName(), setting.getComponent().getClassName());

        NoDisturbSettingActivity settingPage = Robolectric.buildActivity(NoDisturbSettingActivity.class, setting).setup().get();
        // k1 saves the editor's defaults, which the cloud then reports as loops "1111111" starting
        // at 23:00.
        settingPage.findViewById(R.id.k1).performClick();
        idle();
        List<DeviceAlarmNotDisturbVO> periods = cloudPeriods();
        assertEquals(1, periods.size());
        assertEquals("1111111", periods.get(0).getLoops());
        assertEquals("23:00", periods.get(0).getStartTime());

        // Saving starts the list page, and that page shows the single period just created.
        Intent list = nextStarted();
        assertEquals(NoDisturbListActivity.class.getName(), list.getComponent().getClassName());
        NoDisturbListActivity listPage = Robolectric.buildActivity(NoDisturbListActivity.class, list).setup().visible().get();
        idle();
        RecyclerView rows = listPage.findViewById(R.id.j0);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** With no period yet, cancelling the new period opens the periods' list once the page is gone. */
    @Test
    public void cancelFirstPeriodOpensTheList() {
        TestSession.signIn("dndcancel@example.com");
        NoDisturbActivity page = openDndPage();
        page.findViewById(R.id.v).performClick();
        Intent setting = nextStarted();
        assertEquals(NoDisturbSettingActivity.class.getName(), setting.getComponent().getClassName());

        ActivityController<NoDisturbSettingActivity> settingPage =
                Robolectric.buildActivity(NoDisturbSettingActivity.class, setting).setup();
        // Clicking a1 cancels, and the editor starts finishing at once. The test then drives
        // pause, stop and destroy, and advances the clock 300 ms, before it expects the list
        // intent to be recorded.
        settingPage.get().findViewById(R.id.a1).performClick();
        assertTrue(settingPage.get().isFinishing());
        settingPage.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent list = nextStarted();
        assertNotNull(list);
        assertEquals(NoDisturbListActivity.class.getName(), list.getComponent().getClassName());
    }

    /** A one-off period's length picks the pause shown: 1, 3, 12, 24 hours, else none (whole hours). */
    @Test
    public void pauseLengthPicksTheChoice() {
        // getDurationType takes start and end as strings of seconds and compares whole hours of
        // the span. For example, 6400 - 1000 = 5400 s is 1.5 h and counts as 1 h, giving 0, and
        // 11800 - 1000 = 10800 s is 3 h, giving 1. A 2 h span gives 4, and so does a negative one
        // (7200 to 0).
        assertEquals(0, unnamed.NoDisturbScheduleModel.getDurationType("1000", "4600"));
        assertEquals(0, unnamed.NoDisturbScheduleModel.getDurationType("1000", "6400"));
        assertEquals(1, unnamed.NoDisturbScheduleModel.getDurationType("1000", "11800"));
        assertEquals(2, unnamed.NoDisturbScheduleModel.getDurationType("0", "43200"));
        assertEquals(3, unnamed.NoDisturbScheduleModel.getDurationType("0", "86400"));
        assertEquals(4, unnamed.NoDisturbScheduleModel.getDurationType("0", "7200"));
        assertEquals(4, unnamed.NoDisturbScheduleModel.getDurationType("7200", "0"));
    }
}
