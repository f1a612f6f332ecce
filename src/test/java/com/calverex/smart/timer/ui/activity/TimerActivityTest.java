package com.calverex.smart.timer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInTimers;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {

    /**
     * Runs every task already due on the main looper without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens route timer from a throwaway activity, checks that it resolves to TimerActivity,
     * builds that page, and idles so its timers load.
     */
    private static TimerActivity openTimers(DeviceBean device) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_devid", device.getDevId());
        // The gateway extra is given the device's own id as well.
        extras.putString("extra_gwid", device.getDevId());
        Router.open(screen, "timer", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimerActivity.class.getName(), next.getComponent().getClassName());
        TimerActivity page = Robolectric.buildActivity(TimerActivity.class, next).setup().get();
        idle();
        return page;
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out; the exact 1080 by 1920
     * size is used for that. The list is laid out again after each change so its rows show the new
     * data.
     */
    private static RecyclerView laidOutList(TimerActivity page) {
        RecyclerView list = page.findViewById(R.id.timer_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Route timer lists the device's timers; a timer is switched off and another deleted there, in the cloud. */
    @Test
    public void timerListSwitchesAndDeletesTimers() {
        DeviceBean plug = TestSession.signInWithDevice("timer@example.com", StandInDevice.Kind.PLUG);
        // The loops string has one flag per day: seven ones make this timer repeat daily, and
        // seven zeros make the second timer not repeat.
        StandInTimers.add(new ThingTimerBuilder().setDevId(plug.getDevId()).setTime("07:30").setLoops("1111111"));
        StandInTimers.add(new ThingTimerBuilder().setDevId(plug.getDevId()).setTime("22:00").setLoops("0000000"));
        TimerActivity page = openTimers(plug);

        RecyclerView list = laidOutList(page);
        assertEquals(2, list.getChildCount());
        // The stored 07:30 is shown in 12-hour form as 7:30 AM.
        assertEquals("7:30 AM", ((TextView) list.getChildAt(0).findViewById(R.id.timer_item_time)).getText().toString());
        assertEquals("Every day", ((TextView) list.getChildAt(0).findViewById(R.id.timer_item_repeat)).getText().toString());

        ((CompoundButton) list.getChildAt(0).findViewById(R.id.timer_item_switch)).performClick();
        idle();
        List<AlarmTimerBean> timers = StandInTimers.list(plug.getDevId());
        // The tap reached the store: the first timer's status is now 0.
        assertEquals(0, timers.get(0).status);
        assertEquals(false, ((CompoundButton) laidOutList(page).getChildAt(0).findViewById(R.id.timer_item_switch)).isChecked());

        // Long-pressing the second row opens a confirm dialog, and its positive button deletes
        // that timer.
        laidOutList(page).getChildAt(1).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, StandInTimers.list(plug.getDevId()).size());
        // One timer is left in the store, and one row remains after a fresh layout.
        assertEquals(1, laidOutList(page).getChildCount());
    }

    /** A device without timers shows the empty page instead of the list. */
    @Test
    public void noTimersShowsTheEmptyPage() {
        DeviceBean plug = TestSession.signInWithDevice("notimer@example.com", StandInDevice.Kind.PLUG);
        TimerActivity page = openTimers(plug);
        // With no timers seeded, the empty view is shown and the list is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.timer_empty_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.timer_list).getVisibility());
    }
}
