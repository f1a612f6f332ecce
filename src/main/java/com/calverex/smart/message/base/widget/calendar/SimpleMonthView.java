/*
 * The view starts at the current month and gets its colours from a TypedArray and its invalid and
 * busy days from a DataModel. setMonthParams sets the year, month, first week day, chosen range
 * and nearest busy day, then asks for a new layout. Its height is two header rows, title and
 * weekday names, plus one row per week. onDraw and dayAt share offset and rowHeight, so a drawn
 * day and the day a tap maps to agree. begin and last change only through setMonthParams, so a tap
 * changes no marking by itself.
 */
package com.calverex.smart.message.base.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.widget.calendar.bean.CalendarDay;
import com.calverex.smart.message.base.widget.calendar.bean.DataModel;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * One month of the day picker: its title, the week days from the given first day, and the days in
 * rows of seven. Days from the chosen start to the chosen end are marked; invalid days, busy days
 * (unless the model lets them be chosen) and days after the nearest busy day (when one is given)
 * are greyed and not taken; a tap on any other day goes to the listener.
 */
public class SimpleMonthView extends View {

    public interface OnDayClickListener {
        void onDayClick(SimpleMonthView simpleMonthView, CalendarDay calendarDay);
    }

    /**
     * Scaled by the screen density: at density 2 a row is 88 px high.
     */
    private static final int ROW_DP = 44;

    private final DataModel dataModel;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dayColor;
    private final int selectedColor;
    private final int invalidColor;
    private final float density;
    private OnDayClickListener listener;
    private int year;
    /**
     * Zero-based as in Calendar.MONTH (0 is January), and also the index into getMonths.
     */
    private int month;
    /**
     * A Calendar day constant, from 1 (Sunday) to 7 (Saturday).
     */
    private int weekStart = Calendar.SUNDAY;
    private CalendarDay begin;
    private CalendarDay last;
    /**
     * Once a begin day is set, days after this one cannot be chosen.
     */
    private CalendarDay nearestDay;

    public SimpleMonthView(Context context, TypedArray typedArray, DataModel dataModel) {
        super(context);
        this.dataModel = dataModel;
        density = context.getResources().getDisplayMetrics().density;
        dayColor = color(typedArray, R.styleable.attrIdsLeadingView_dayTextColor, Color.BLACK);
        selectedColor = color(typedArray, R.styleable.attrIdsLeadingView_selectedDayColor, 0xFF1E88E5);
        invalidColor = color(typedArray, R.styleable.attrIdsLeadingView_invalidDayColor, Color.LTGRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(selectedColor);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
    }

    private static int color(TypedArray typedArray, int index, int fallback) {
        // Without a TypedArray every colour is its fallback.
        return typedArray != null ? typedArray.getColor(index, fallback) : fallback;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /** Takes year, month, week_start, selected_begin_date, selected_last_date and mNearestDay. */
    public void setMonthParams(HashMap<String, Object> params) {
        // Only the keys present change year, month and week start, but the three days are always
        // overwritten, so a missing key clears them to null.
        if (params.get("year") != null) year = (Integer) params.get("year");
        if (params.get("month") != null) month = (Integer) params.get("month");
        if (params.get("week_start") != null) weekStart = (Integer) params.get("week_start");
        begin = (CalendarDay) params.get("selected_begin_date");
        last = (CalendarDay) params.get("selected_last_date");
        nearestDay = (CalendarDay) params.get("mNearestDay");
        // The number of week rows, and so the height, can change with the month.
        requestLayout();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so only year, month and day 1 count; the result
        // is 28 to 31, or 29 for a leap-year February.
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Cells before the 1st in its week row. */
    private int offset() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // The 1st on a Wednesday (4) with a Sunday start (1) gives 3 blank cells. The 1st on a
        // Sunday (1) with a Monday start (2) gives (1 - 2 + 7) % 7 = 6; the +7 keeps the result
        // from going negative.
        return (c.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    private int rows() {
        // Ceiling division: 6 blanks plus 31 days give (37 + 6) / 7 = 6 rows; no blanks and 28
        // days give 4.
        return (offset() + daysInMonth() + 6) / 7;
    }

    private float rowHeight() {
        return ROW_DP * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec as given; the extra 2 rows hold the title and weekday
        // names.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight() * (rows() + 2)));
    }

    /** Whether a day may be chosen. */
    boolean isSelectable(CalendarDay day) {
        if (contains(dataModel.getInvalidDays(), day)) return false;
        if (!dataModel.isBusyDayCanSelect() && contains(dataModel.getBusyDays(), day)) return false;
        // With both a begin day and a nearest day set, days before begin stay selectable, as do
        // days from begin up to the nearest day inclusive, while later days do not; without
        // either, only the two lists decide.
        return nearestDay == null || begin == null || day.compareTo(begin) < 0 || day.compareTo(nearestDay) <= 0;
    }

    private static boolean contains(List<CalendarDay> days, CalendarDay day) {
        if (days == null) return false;
        for (CalendarDay d : days) {
            // Days match when compareTo gives 0.
            if (d.compareTo(day) == 0) return true;
        }
        return false;
    }

    private boolean isChosen(CalendarDay day) {
        if (begin == null) return false;
        // With no end chosen, only the begin day is marked.
        if (last == null) return day.compareTo(begin) == 0;
        // The range includes both of its ends.
        return day.compareTo(begin) >= 0 && day.compareTo(last) <= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float row = rowHeight();
        textPaint.setColor(dayColor);
        // The month name comes from the default locale.
        canvas.drawText(new DateFormatSymbols().getMonths()[month] + " " + year, getWidth() / 2f, row * 0.65f, textPaint);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // Maps a column to a Calendar day: with a Monday start (2), column 0 gives 2 and
            // column 6 gives (1 + 6) % 7 + 1 = 1, Sunday; getShortWeekdays is indexed by these
            // constants.
            int weekday = (weekStart - 1 + i) % 7 + 1;
            canvas.drawText(weekdays[weekday], cell * (i + 0.5f), row * 1.65f, textPaint);
        }
        int offset = offset();
        for (int d = 1; d <= daysInMonth(); d++) {
            // With offset 3, day 1 has index 3: column 3 of the first week row, drawn at y = row ×
            // 2, below the two header rows.
            int index = offset + d - 1;
            float x = cell * (index % 7 + 0.5f);
            float y = row * (index / 7 + 2);
            CalendarDay day = new CalendarDay(year, month, d);
            if (isChosen(day)) {
                // The circle sits in the middle of the cell, with a radius of 40% of the cell's
                // smaller side.
                canvas.drawCircle(x, y + row / 2, Math.min(cell, row) * 0.4f, selectedPaint);
                // A chosen day is drawn white whether or not it is selectable.
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(isSelectable(day) ? dayColor : invalidColor);
            }
            canvas.drawText(String.valueOf(d), x, y + row * 0.65f, textPaint);
        }
    }

    /** The day under a point of the view, or null outside the days. */
    CalendarDay dayAt(float x, float y) {
        float row = rowHeight();
        // Taps on the title or weekday rows, or before the view has a width, give no day.
        if (y < row * 2 || getWidth() == 0) return null;
        int column = (int) (x / (getWidth() / 7f));
        // The inverse of the mapping in onDraw. With width 700 and rows of 88 px, a tap at (350,
        // 200) gives column 3 and week row 0; with offset 3, index 0 is day 1.
        int index = (int) ((y - row * 2) / row) * 7 + column - offset();
        // column > 6 catches a tap at the right edge or beyond; the index bounds drop the blank
        // cells before the 1st and after the last day.
        if (column > 6 || index < 0 || index >= daysInMonth()) return null;
        return new CalendarDay(year, month, index + 1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CalendarDay day = dayAt(event.getX(), event.getY());
            if (day != null && isSelectable(day) && listener != null) {
                listener.onDayClick(this, day);
            }
        }
        // Every event is consumed, so the view keeps receiving the gesture through to ACTION_UP.
        return true;
    }
}
