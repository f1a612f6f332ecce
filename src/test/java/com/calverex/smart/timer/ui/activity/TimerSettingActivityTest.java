package com.calverex.smart.timer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInTimers;
import com.calverex.smart.timer.sdk.data.ThingTimerService;
import com.calverex.smart.timer.sdk.repository.TimerRepositoryManager;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.stencil.bean.AlarmTimerWrapperBean;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.Router;
import unnamed.TimerMode;
import unnamed.TimerSettingViewModel;

@RunWith(RobolectricTestRunner.class)
public class TimerSettingActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens route timer for the device, then the editor from it (a new timer, or the timer in the list's first row). */
    private static TimerSettingActivity openEditor(DeviceBean device, boolean existing) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_devid", device.getDevId());
        extras.putString("extra_gwid", device.getDevId());
        Router.open(screen, "timer", extras);
        TimerActivity list = Robolectric.buildActivity(TimerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        // An existing timer goes through the list's openTimerEditor with the store's first timer,
        // and a new one through the add button; either way the list page starts the editor.
        if (existing) {
            list.openTimerEditor(StandInTimers.list(device.getDevId()).get(0));
        } else {
            list.findViewById(R.id.timer_add).performClick();
        }
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TimerSettingActivity.class.getName(), next.getComponent().getClassName());
        TimerSettingActivity page = Robolectric.buildActivity(TimerSettingActivity.class, next).setup().get();
        // Idles so the editor finishes loading before its title and pickers are read.
        idle();
        return page;
    }

    /** Sets the pickers to a 24-hour time in whichever mode the page shows. */
    private static void pickTime(TimerSettingActivity page, int hour, int minute) {
        NumberPicker hours = page.findViewById(R.id.timer_hour);
        // A maximum of 12 marks 12-hour mode. Hours 0 and 12 map to 12 and the others to hour mod
        // 12, and the am/pm picker gets 1 from hour 12 on: 18 becomes 6 with 1, and 0 becomes 12
        // with 0.
        if (hours.getMaxValue() == 12) {
            hours.setValue(hour % 12 == 0 ? 12 : hour % 12);
            ((NumberPicker) page.findViewById(R.id.timer_ampm)).setValue(hour >= 12 ? 1 : 0);
        } else {
            // In 24-hour mode the hour is set as given, from 0 to 23.
            hours.setValue(hour);
        }
        ((NumberPicker) page.findViewById(R.id.timer_minute)).setValue(minute);
    }

    private static void save(TimerSettingActivity page) {
        // Performs the save item by its id, not its position, then idles so the cloud's answer is
        // handled.
        page.getToolBar().getMenu().performIdentifierAction(R.id.timer_save, 0);
        idle();
    }

    /** Route addAlarm adds a timer with the picked time and repeat days; the cloud keeps it and the page closes. */
    @Test
    public void addsATimer() {
        DeviceBean plug = TestSession.signInWithDevice("timeradd@example.com", StandInDevice.Kind.PLUG);
        TimerSettingActivity page = openEditor(plug, false);
        assertEquals("Add timer", page.getTitle().toString());

        pickTime(page, 18, 45);
        // Delivers the repeat page's result directly, as if it had returned the loops string
        // 0111110, which the page then shows as Weekdays.
        page.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("extra_choose_day_mode", "0111110"));
        assertEquals("Weekdays", ((TextView) page.findViewById(R.id.timer_repeat_text)).getText().toString());
        save(page);

        List<AlarmTimerBean> timers = StandInTimers.list(plug.getDevId());
        assertEquals(1, timers.size());
        // Whichever picker mode was shown, the store holds the time in 24-hour form.
        assertEquals("18:45", timers.get(0).time);
        assertEquals("0111110", timers.get(0).loops);
        // RESULT_OK together with finishing shows the page closed itself after the store accepted
        // the timer.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(true, page.isFinishing());
    }

    /** A timer from the list opens as "Edit timer" with its time; saving changes that timer, not a new one. */
    @Test
    public void editsATimer() {
        DeviceBean plug = TestSession.signInWithDevice("timeredit@example.com", StandInDevice.Kind.PLUG);
        StandInTimers.add(new ThingTimerBuilder().setDevId(plug.getDevId()).setTime("07:30").setLoops("1111111")
                .setActions("{\"1\":true}"));
        TimerSettingActivity page = openEditor(plug, true);
        assertEquals("Edit timer", page.getTitle().toString());
        // The minute picker shows 30, taken from the stored 07:30.
        assertEquals(30, ((NumberPicker) page.findViewById(R.id.timer_minute)).getValue());

        // Hour 0 and minute 5; in 12-hour mode this is 12 with the am/pm picker at 0.
        pickTime(page, 0, 5);
        save(page);

        List<AlarmTimerBean> timers = StandInTimers.list(plug.getDevId());
        // Still one timer: saving an opened timer replaces it in the store instead of adding a
        // second one.
        assertEquals(1, timers.size());
        assertEquals("00:05", timers.get(0).time);
        // Only the time was changed, so the loops string comes back as stored.
        assertEquals("1111111", timers.get(0).loops);
    }

    /**
     * Measures and lays out the day list at a fixed 1080 by 1920 so its rows exist and can be
     * clicked by index.
     */
    private static RecyclerView laidOut(TimerOptionActivity page) {
        RecyclerView days = page.findViewById(R.id.timer_day_list);
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        return days;
    }

    /** A timer the cloud refuses (its device was removed meanwhile) is not saved: the page stays open and shows the error. */
    @Test
    public void refusedSaveKeepsThePageOpen() {
        DeviceBean plug = TestSession.signInWithDevice("timergone@example.com", StandInDevice.Kind.PLUG);
        TimerSettingActivity page = openEditor(plug, false);
        // The device is removed after the editor has opened, so the page loads normally and only
        // the save meets the refusal.
        StandInCloud.get().removeDevice(plug.getDevId());

        save(page);

        assertEquals(false, page.isFinishing());
        // An activity's result code is RESULT_CANCELED until one is set, so this shows no success
        // result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        // the cloud's message reaches the user: a toast, or the error tip dialog
        assertEquals(true, shown("no device " + plug.getDevId()));
    }

    /**
     * Only the latest toast and the latest dialog are checked; when no toast has been shown, the
     * check falls through to the dialog.
     */
    private static boolean shown(String text) {
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast.toString().contains(text)) return true;
        return ShadowDialog.getLatestDialog() != null && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        // The instanceof test sits in the loop condition, so a plain view ends the loop at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The repeat page toggles days into the loops string and hands it back on leaving. */
    @Test
    public void repeatPageReturnsTheChosenDays() {
        Intent intent = new Intent().putExtra("extra_choose_day_mode", "1000000");
        // The intent is given the app's package and the option page's class name, then the page is
        // built from it with 1000000.
        TimerOptionActivity page = Robolectric.buildActivity(TimerOptionActivity.class,
                intent.setClassName("com.example.smarthome", TimerOptionActivity.class.getName())).setup().get();
        // Row 0 switches the first flag off and row 6 switches the seventh on, turning 1000000
        // into 0000001.
        laidOut(page).getChildAt(0).performClick();
        idle();
        laidOut(page).getChildAt(6).performClick();
        idle();
        // Going back hands the current loops string back as the result.
        page.onBackPressed();
        assertEquals("0000001", shadowOf(page).getResultIntent().getStringExtra("extra_choose_day_mode"));
    }

    /** 12-hour times are kept in 24-hour form: 12 AM is 00, 12 PM stays 12, 1 PM is 13. */
    @Test
    public void twelveHourTimesAreSavedInTwentyFourHourForm() {
        DeviceBean plug = TestSession.signInWithDevice("timer12@example.com", StandInDevice.Kind.PLUG);
        String[] expected = {"00:10", "12:10", "13:10"};
        int[][] picked = {{12, 0}, {12, 1}, {1, 1}};
        for (int i = 0; i < picked.length; i++) {
            // Each round binds a fresh view model to a new wrapper that holds only the device id,
            // an empty timer and an empty dp list.
            TimerSettingViewModel model = new TimerSettingViewModel();
            AlarmTimerWrapperBean wrapper = new AlarmTimerWrapperBean();
            wrapper.alarmTimerBean = new AlarmTimerBean();
            wrapper.devId = plug.getDevId();
            wrapper.alarmDpBeanList = new ArrayList<>();
            model.bind(wrapper, null, TimerRepositoryManager.INSTANCE.getNewTimerSettingRepository(new ThingTimerService()));
            // In MODE_12 the arguments are hour, minute and the am/pm flag. 12 with 0 saves 00:10,
            // 12 with 1 stays 12:10, and 1 with 1 gains 12 to give 13:10.
            model.saveTimer(TimerMode.MODE_12, picked[i][0], 10, picked[i][1]);
            // Each save adds a timer, so the timer saved in round i is read at index i of the
            // store's list.
            assertEquals(expected[i], StandInTimers.list(plug.getDevId()).get(i).time);
        }
    }
}
