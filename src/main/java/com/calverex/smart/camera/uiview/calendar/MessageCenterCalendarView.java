/*
 * Builds a header with previous and next buttons around a month title, and a seven-column grid of
 * day cells below it. The view keeps the chosen day (curYear, curMonth, curDay), the month shown
 * (shownYear, shownMonth) and the days with messages for each month. showMonth rebuilds the title
 * and the whole grid from that state, and setCurrentSelectedDay, addUsableDays and shiftMonth each
 * call it. Shifting the month first redraws the grid and then tells the shift listener. Setting
 * the chosen day or adding days redraws without telling any listener.
 */
package com.calverex.smart.camera.uiview.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The message centre's month calendar: the month shown with its previous/next buttons, and its
 * days; the days with messages ("yyyyMM" to day numbers) are marked. A day taken is told to the
 * choose listener (out of range when it lies after today); a month change asks the shift listener
 * for that month's days.
 */
public class MessageCenterCalendarView extends LinearLayout {

    public interface OnCalenderOperateListener {
        void cancel();

        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);
    }

    private static final int MARKED = Color.rgb(0xFF, 0x59, 0x2A);
    private final TextView title;
    private final GridLayout days;
    private final Map<String, List<String>> usableDays = new HashMap<>();
    private TimeZone timeZone = TimeZone.getDefault();
    private int curYear;
    private int curMonth;
    private int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar.OnChooseListener chooseListener;
    private OnCalenderOperateListener operateListener;

    public MessageCenterCalendarView(Context context) {
        this(context, null);
    }

    public MessageCenterCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView pre = button("<");
        TextView next = button(">");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(pre);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        pre.setOnClickListener(v -> shiftMonth(-1));
        next.setOnClickListener(v -> shiftMonth(1));
        // This must run last, because it reaches showMonth, which needs title and days already
        // built. It uses the default time zone, and a later setTimeZone does not redraw the grid.
        resetSelectCurrentDay();
    }

    private TextView button(String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setPadding(32, 16, 32, 16);
        return b;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        chooseListener = listener;
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        operateListener = listener;
    }

    /** Chooses today (in the time zone) and shows its month. */
    public void resetSelectCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance(timeZone);
        setCurrentSelectedDay(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setCurrentSelectedDay(int year, int month, int day) {
        curYear = year;
        curMonth = month;
        curDay = day;
        shownYear = year;
        shownMonth = month;
        showMonth();
    }

    /**
     * This returns the month shown, which the buttons can move away from the chosen day.
     */
    public int getCurYear() {
        return shownYear;
    }

    public int getCurMonth() {
        return shownMonth;
    }

    /** The chosen day, "yyyyMMdd". */
    public String getChooseDayString() {
        return String.format(Locale.US, "%04d%02d%02d", curYear, curMonth, curDay);
    }

    /** The chosen day, "yyyy-MM-dd". */
    public String getChooseDayString2() {
        return String.format(Locale.US, "%04d-%02d-%02d", curYear, curMonth, curDay);
    }

    /** Today in the time zone, "yyyy-MM-dd". */
    public String getTodayString2() {
        java.util.Calendar today = java.util.Calendar.getInstance(timeZone);
        return String.format(Locale.US, "%04d-%02d-%02d", today.get(java.util.Calendar.YEAR),
                today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Adds the days with messages, by month ("yyyyMM" to "dd"), and marks them. */
    public void addUsableDays(Map<String, List<String>> map) {
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            List<String> list = usableDays.get(e.getKey());
            if (list == null) usableDays.put(e.getKey(), list = new ArrayList<>());
            for (String d : e.getValue()) if (!list.contains(d)) list.add(d);
        }
        showMonth();
    }

    private void shiftMonth(int step) {
        // Months are counted as one running index (year * 12 + month - 1) so that stepping across
        // a year works. For example, year 10, month 1, step -1 gives 119, which is year 9, month
        // 12.
        int index = shownYear * 12 + (shownMonth - 1) + step;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        showMonth();
        if (operateListener == null) return;
        if (step < 0) operateListener.onPreMonthClick(shownYear, shownMonth);
        else operateListener.onNextMonthClick(shownYear, shownMonth);
    }

    private void showMonth() {
        title.setText(String.format(Locale.US, "%04d-%02d", shownYear, shownMonth));
        days.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance(timeZone);
        // This clears the current time so that only the set year, month and first day remain.
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        // The grid's columns start on Sunday, so a month whose first day is a Wednesday
        // (DAY_OF_WEEK 4) gets 3 empty cells.
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) days.addView(cell(""));
        java.util.Calendar today = java.util.Calendar.getInstance(timeZone);
        String todayKey = String.format(Locale.US, "%04d%02d%02d", today.get(java.util.Calendar.YEAR),
                today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
        List<String> marked = usableDays.get(String.format(Locale.US, "%04d%02d", shownYear, shownMonth));
        // This is the length of the shown month, for example 29 for February of a leap year.
        int count = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            String dd = String.format(Locale.US, "%02d", d);
            TextView cell = cell(String.valueOf(d));
            // The keys are zero-padded to a fixed width, so comparing the strings orders them the
            // same as the dates. A day after today in the time zone counts as future.
            boolean future = String.format(Locale.US, "%04d%02d%s", shownYear, shownMonth, dd).compareTo(todayKey) > 0;
            // A future day takes the text colour of the disabled state, falling back to the cell's
            // current colour.
            if (future) cell.setTextColor(cell.getTextColors().getColorForState(
                    new int[]{-android.R.attr.state_enabled}, cell.getCurrentTextColor()));
            // This runs after the future colour is set, so the message colour wins on a marked
            // day.
            if (marked != null && marked.contains(dd)) cell.setTextColor(MARKED);
            if (shownYear == curYear && shownMonth == curMonth && d == curDay) cell.setTypeface(Typeface.DEFAULT_BOLD);
            // These copies are fixed when the cell is built, so a tap reports the cell's own day.
            final int year = shownYear;
            final int month = shownMonth;
            final int day = d;
            cell.setOnClickListener(v -> {
                if (chooseListener != null) chooseListener.onSingleChoose(year, month, day, future, 0, 0);
            });
            days.addView(cell);
        }
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        // Giving each cell a width of 0 and a column weight of 1 spreads the seven columns evenly
        // across the grid.
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        t.setLayoutParams(lp);
        t.setPadding(0, 16, 0, 16);
        return t;
    }
}
