package com.calverex.smart.camera.uiview.calendar;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera pages' calendar of recordings: the day shown (today at first), the days of each month
 * that hold recordings ("yyyyMM" to day numbers), whether a month is being asked for, and the
 * listeners its month buttons and days call.
 */
public class CalendarManager {
    public interface OnCalenderOperateListener {
        void cancel();

        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void onTodayClick();
    }

    private final Context context;
    private final int width;
    private int curYear;
    private int curMonth;
    private int curDay;
    private boolean querying;
    private final Map<String, List<String>> usableDays = new HashMap<>();
    private OnCalenderOperateListener operateListener;
    private Calendar.OnChooseListener chooseListener;

    public CalendarManager(Context context, int width) {
        this.context = context;
        this.width = width;
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        operateListener = listener;
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        chooseListener = listener;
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
    }

    /** Adds the days with recordings, by month. */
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
    }
}
