/*
 * Exercises DayAdapter.selectDay against a DataModel that already holds a selection start with no
 * end. The adapter is built from the application context, null and a DatePickerController whose
 * callbacks record what selectDay reports, and no views are created. Each test then checks the
 * reports, and the model's start, after a single tap.
 */
package com.calverex.smart.message.base.widget.calendar;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.message.base.widget.calendar.bean.CalendarDay;
import com.calverex.smart.message.base.widget.calendar.bean.DataModel;
import com.calverex.smart.message.base.widget.calendar.bean.SelectedDays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The day picker's range selection. */
@RunWith(RobolectricTestRunner.class)
public class DayAdapterTest {

    /** End-only mode with same-day allowed: tapping the start itself reports that one day. */
    @Test
    public void endOnlySameDayReportsTheStart() {
        // End-only mode with same-day allowed, starting from day 10 with no end chosen.
        DataModel model = new DataModel();
        model.setSelectEndDateOnly(true);
        model.setAllowSameDay(true);
        model.setSelectedDays(new SelectedDays<>(new CalendarDay(2024, 4, 10), null));
        // Each onDaysSelected call adds one list, so the test can check both how many reports were
        // made and their contents.
        List<List<CalendarDay>> reported = new ArrayList<>();
        DayAdapter adapter = new DayAdapter(RuntimeEnvironment.getApplication(), null, new DatePickerController() {
            @Override
            public void onDaySelected(CalendarDay day) {
            }

            @Override
            public void onSelectionError(SelectionError error) {
            }

            @Override
            public void onDaysSelected(List<CalendarDay> days) {
                reported.add(days);
            }
        }, model);

        // Tapping the start day itself must report exactly once, with a one-day list holding that
        // day.
        adapter.selectDay(new CalendarDay(2024, 4, 10));

        assertEquals(1, reported.size());
        assertEquals(1, reported.get(0).size());
        assertEquals(new CalendarDay(2024, 4, 10), reported.get(0).get(0));
    }

    /** A tap before the start whose range holds a busy day is refused and leaves the start as it was. */
    @Test
    public void refusedEarlierTapKeepsTheStart() {
        DataModel model = new DataModel();
        model.setSelectedDays(new SelectedDays<>(new CalendarDay(2024, 4, 10), null));
        // The busy day 5 lies between the tap on day 1 and the start on day 10.
        model.setBusyDays(new ArrayList<>(Collections.singletonList(new CalendarDay(2024, 4, 5))));
        List<DatePickerController.SelectionError> errors = new ArrayList<>();
        DayAdapter adapter = new DayAdapter(RuntimeEnvironment.getApplication(), null, new DatePickerController() {
            @Override
            public void onDaySelected(CalendarDay day) {
            }

            @Override
            public void onSelectionError(SelectionError error) {
                errors.add(error);
            }

            @Override
            public void onDaysSelected(List<CalendarDay> days) {
            }
        }, model);

        // Day 1 comes before the start, so the range would run from day 1 to day 10 and cover busy
        // day 5. It gets exactly one CONTAIN_NO_SELECTED error, and the start stays at day 10.
        adapter.selectDay(new CalendarDay(2024, 4, 1));

        assertEquals(Collections.singletonList(DatePickerController.SelectionError.CONTAIN_NO_SELECTED), errors);
        assertEquals(new CalendarDay(2024, 4, 10), model.getSelectedDays().getFirst());
    }
}
