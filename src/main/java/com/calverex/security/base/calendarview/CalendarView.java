/*
 * Builds, in code, a bar of week-day names and a 7-column grid of day cells for one month. It
 * redraws the whole grid on each month change or tap. scrollToPre and scrollToNext move
 * shownYear/shownMonth and tell the month listener. A tap on a day goes to onDayClick, which
 * starts or ends the range held in rangeStart/rangeEnd. It then redraws so days in the range are
 * highlighted and reports the day to the range listener with whether it ended a range.
 */
package com.calverex.security.base.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;

/**
 * A month of days, paged with scrollToPre/scrollToNext, on which a range of days is picked: the
 * first tap starts a range, a tap on the same or a later day ends it, a tap before the start (or
 * after a finished range) starts a new one.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    private final LinearLayout weekBar;
    private final GridLayout days;
    /**
     * Read once when the view is built; getCurYear and getCurMonth report it, not the month shown.
     */
    private final Calendar today;
    /**
     * Handed out by getMinRangeCalendar.
     */
    private final Calendar minRange = new Calendar(1971, 1, 1);
    private int shownYear;
    private int shownMonth;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarRangeSelectListener rangeSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // java.util.Calendar months are zero-based, so the +1 gives the 1–12 months used
        // throughout.
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        weekBar = new LinearLayout(context);
        // The array runs from 1 (Sunday) to 7 (Saturday) and index 0 is left blank, so the bar
        // always starts on Sunday.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 1; i <= 7; i++) {
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setGravity(Gravity.CENTER);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public Calendar getMinRangeCalendar() {
        return minRange;
    }

    /** The week bar's background and text colours. */
    public void setWeeColor(int weekBackground, int weekTextColor) {
        weekBar.setBackgroundColor(weekBackground);
        // Every child is a TextView, as the constructor adds them.
        for (int i = 0; i < weekBar.getChildCount(); i++) ((TextView) weekBar.getChildAt(i)).setTextColor(weekTextColor);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void scrollToPre() {
        // Month 1 of a year becomes month 12 of the year before.
        if (--shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        }
        monthChanged();
    }

    public void scrollToNext() {
        if (++shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        monthChanged();
    }

    private void monthChanged() {
        showMonth();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(shownYear, shownMonth);
    }

    private void showMonth() {
        days.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        // Clearing drops the current time fields, so only the date set next counts.
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) gets 3 leading blank
        // cells, lining up with the Sunday-first bar.
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int count = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // Cells are sized from the screen's width, not this view's; each is three quarters as tall
        // as wide.
        int cell = getResources().getDisplayMetrics().widthPixels / 7;
        for (int i = 0; i < blanks + count; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = cell * 3 / 4;
            // Blank leading cells get no text, colour or click listener.
            if (i >= blanks) {
                Calendar day = new Calendar(shownYear, shownMonth, i - blanks + 1);
                view.setText(String.valueOf(day.getDay()));
                // While no end is picked, both bounds are rangeStart, so only that day is
                // highlighted.
                boolean inRange = rangeStart != null && day.compareTo(rangeStart) >= 0
                        && day.compareTo(rangeEnd == null ? rangeStart : rangeEnd) <= 0;
                view.setBackgroundColor(inRange ? 0xFF1989FA : Color.TRANSPARENT);
                view.setTextColor(inRange ? Color.WHITE : Color.DKGRAY);
                view.setOnClickListener(v -> onDayClick(day));
            }
            days.addView(view, params);
        }
    }

    private void onDayClick(Calendar day) {
        // A new range starts when none exists, when the last one was finished, or when the tap
        // falls before the start. Start 10 then tap 5: the start becomes 5. Start 10 then tap 10:
        // a one-day range ends. A further tap on 12 starts anew.
        if (rangeStart == null || rangeEnd != null || day.compareTo(rangeStart) < 0) {
            rangeStart = day;
            rangeEnd = null;
            // The grid is redrawn before the listener hears of the tap.
            showMonth();
            if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(day, false);
        } else {
            // rangeStart and rangeEnd survive month changes, so a range can start in one month and
            // end in a later one.
            rangeEnd = day;
            showMonth();
            if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(day, true);
        }
    }
}
