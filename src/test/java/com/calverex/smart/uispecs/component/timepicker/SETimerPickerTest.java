package com.calverex.smart.uispecs.component.timepicker;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/** The time-range picker: 24-hour and 12-hour times, the listener's 24-hour values and the next-day label. */
@RunWith(RobolectricTestRunner.class)
public class SETimerPickerTest {

    private final List<String> told = new ArrayList<>();

    private SETimerPicker picker(boolean use12Hour, String start, String end) {
        SETimerPicker picker = new SETimerPicker(RuntimeEnvironment.getApplication(), null);
        picker.setTimeValues(use12Hour, start, end);
        picker.setOnTimePickerChangeListener((s, e) -> told.add(s + "-" + e));
        return picker;
    }

    /** Turns the wheel as a user does, so its change listener runs. */
    private static void turn(View picker, int value) {
        View wheel = ((NumberPicker) picker).getChildAt(0);
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void endBeforeStartEndsTheNextDay() {
        SETimerPicker picker = picker(false, "08:00", "20:00");
        assertEquals("08", text(picker, R.id.N1));
        assertEquals("Today", text(picker, R.id.s1));

        turn(picker.findViewById(R.id.g), 6);
        assertEquals("06", text(picker, R.id.v1));
        assertEquals("Next day", text(picker, R.id.s1));
        assertEquals("08:00-06:00", told.get(told.size() - 1));
    }

    @Test
    public void twelveHourTimesAreReportedIn24Hours() {
        SETimerPicker picker = picker(true, "22:30", "07:15");
        assertEquals("10", text(picker, R.id.N1));
        assertEquals("PM", text(picker, R.id.M1));
        assertEquals("Next day", text(picker, R.id.s1));

        turn(picker.findViewById(R.id.T0), 0);
        assertEquals("AM", text(picker, R.id.M1));
        assertEquals("10:30-07:15", told.get(told.size() - 1));

        turn(picker.findViewById(R.id.R0), 12);
        assertEquals("00:30-07:15", told.get(told.size() - 1));
        assertEquals("Today", text(picker, R.id.s1));
    }
}
