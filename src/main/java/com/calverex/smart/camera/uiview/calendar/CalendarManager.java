package com.calverex.smart.camera.uiview.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The camera pages' calendar of recordings: the day chosen (today at first, in the camera's time
 * zone), the days of each month that hold recordings ("yyyyMM" to day numbers), whether a month is
 * being asked for, and the listeners its month buttons and days call. When a month's days arrive
 * it shows them (the month shown, its days with recordings, previous/next month and today); a day
 * taken is told to the choose listener.
 */
public class CalendarManager {
    public interface OnCalenderOperateListener {
        void cancel();

        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void onTodayClick();
    }

    /** Told when the calendar opens and closes. */
    public interface OnCalenderDialogShowListener {
        void onShow();

        void onDismiss();
    }

    private final Context context;
    private final int width;
    private int curYear;
    private int curMonth;
    private int curDay;
    private int shownYear;
    private int shownMonth;
    private boolean querying;
    private TimeZone timeZone = TimeZone.getDefault();
    private final Map<String, List<String>> usableDays = new HashMap<>();
    private OnCalenderOperateListener operateListener;
    private Calendar.OnChooseListener chooseListener;
    private OnCalenderDialogShowListener dialogShowListener;
    private Dialog dialog;

    public CalendarManager(Context context, int width) {
        this.context = context;
        this.width = width;
        resetSelectCurrentDay();
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        operateListener = listener;
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        chooseListener = listener;
    }

    public void setOnCalenderDialogShowListener(OnCalenderDialogShowListener listener) {
        dialogShowListener = listener;
    }

    /** Shows the given month (month counted from 0) with the given day chosen. */
    public void setYearAndMonth(int year, int month, int day) {
        setCurrentSelectedDay(year, month + 1, day);
    }

    /** The time zone "today" is taken in. */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    /** Chooses today. */
    public void resetSelectCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance(timeZone);
        setCurrentSelectedDay(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** True while a month's days are being asked for. */
    public void setQuery(boolean querying) {
        this.querying = querying;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setCurrentSelectedDay(int year, int month, int day) {
        curYear = year;
        curMonth = month;
        curDay = day;
        shownYear = year;
        shownMonth = month;
    }

    /** The chosen day, "yyyyMMdd". */
    public String getChooseDayString() {
        return String.format(Locale.US, "%04d%02d%02d", curYear, curMonth, curDay);
    }

    /** The chosen day, "yyyy-MM-dd". */
    public String getChooseDayString2() {
        return String.format(Locale.US, "%04d-%02d-%02d", curYear, curMonth, curDay);
    }

    /** Today, "yyyyMMdd" (today becomes the chosen day). */
    public String getTodayString() {
        resetSelectCurrentDay();
        return getChooseDayString();
    }

    /** Today, "yyyy-MM-dd" (today becomes the chosen day). */
    public String getTodayString2() {
        resetSelectCurrentDay();
        return getChooseDayString2();
    }

    /** Adds the days with recordings, by month, and shows the month shown with its days. */
    public void addUsableDays(Map<String, List<String>> days) {
        if (days == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : days.entrySet()) {
            List<String> list = usableDays.get(e.getKey());
            if (list == null) {
                list = new ArrayList<>();
                usableDays.put(e.getKey(), list);
            }
            for (String d : e.getValue()) {
                if (!list.contains(d)) {
                    list.add(d);
                }
            }
        }
        show();
    }

    private void show() {
        dismiss();
        String key = String.format(Locale.US, "%04d%02d", shownYear, shownMonth);
        final List<String> days = usableDays.containsKey(key) ? new ArrayList<>(usableDays.get(key)) : new ArrayList<>();
        Collections.sort(days);
        String[] labels = new String[days.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.US, "%04d-%02d-%02d", shownYear, shownMonth, Integer.parseInt(days.get(i)));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(String.format(Locale.US, "%04d-%02d", shownYear, shownMonth));
        if (labels.length == 0) {
            builder.setMessage(R.string.camera_calendar_no_recording);
        } else {
            builder.setItems(labels, (d, which) -> {
                if (chooseListener != null) {
                    chooseListener.onSingleChoose(shownYear, shownMonth, Integer.parseInt(days.get(which)), false, 0, 0);
                }
            });
        }
        builder.setNegativeButton(R.string.camera_calendar_previous, (d, w) -> shiftMonth(-1))
                .setPositiveButton(R.string.camera_calendar_next, (d, w) -> shiftMonth(1))
                .setNeutralButton(R.string.camera_calendar_today, (d, w) -> {
                    if (operateListener != null) {
                        operateListener.onTodayClick();
                    }
                })
                .setOnCancelListener(d -> {
                    if (operateListener != null) {
                        operateListener.cancel();
                    }
                })
                // However it closes (a day, a button, back); not when a month shown again replaces it.
                .setOnDismissListener(d -> {
                    if (dialogShowListener != null && (dialog == null || dialog == d)) {
                        dialogShowListener.onDismiss();
                    }
                });
        dialog = builder.show();
        if (dialogShowListener != null) {
            dialogShowListener.onShow();
        }
    }

    private void shiftMonth(int step) {
        int index = shownYear * 12 + (shownMonth - 1) + step;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        if (operateListener == null) {
            return;
        }
        if (step < 0) {
            operateListener.onPreMonthClick(shownYear, shownMonth);
        } else {
            operateListener.onNextMonthClick(shownYear, shownMonth);
        }
    }

    /** Closes the calendar. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
