/*
 * Wraps a platform CalendarView capped at the current time and turns each tapped date into a
 * midnight Date passed to selectDay. selectDay keeps up to two days in first and second, ordered
 * so first is never after second. confirmSelection reads that pair for the listener, and
 * resetSelection empties it.
 */
package com.calverex.smart.message.base.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * The date filter's calendar: the first tapped day starts a range, the second ends it (in either
 * order), a third starts a new one. confirmSelection reports the range (or the single day) to
 * the listener; resetSelection clears it.
 */
public class ThingToolCalendarView extends FrameLayout {

    private OnCalendarSelectedListener listener;
    private Date first;
    private Date second;

    public ThingToolCalendarView(Context context) {
        this(context, null);
    }

    public ThingToolCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CalendarView calendar = new CalendarView(context);
        // Dates after the moment the view is built cannot be tapped, so a picked range never ends
        // in the future.
        calendar.setMaxDate(System.currentTimeMillis());
        calendar.setOnDateChangeListener((view, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            // Clearing drops the current time of day, so the Date is midnight of the tapped day
            // and two taps on one day compare equal.
            c.clear();
            c.set(year, month, day);
            selectDay(c.getTime());
        });
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarSelectedListener(OnCalendarSelectedListener listener) {
        this.listener = listener;
    }

    public void selectDay(Date day) {
        // With no start, or with a finished pair, the tap starts over. For example, first=5th,
        // second=9th, then tapping the 3rd gives first=3rd, second=null.
        if (first == null || second != null) {
            first = day;
            second = null;
        } else if (day.before(first)) {
            second = first;
            first = day;
        } else {
            second = day;
        }
    }

    public void confirmSelection() {
        if (listener == null) {
            return;
        }
        if (first != null && second != null) {
            listener.onRangeSelected(first, second);
        } else if (first != null) {
            listener.onSingleDateSelected(first);
        } else {
            // An empty selection is reported as a range of two nulls.
            listener.onRangeSelected(null, null);
        }
    }

    public void resetSelection() {
        first = null;
        second = null;
    }
}
