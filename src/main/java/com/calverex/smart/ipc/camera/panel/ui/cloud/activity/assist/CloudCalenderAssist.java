package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.app.Activity;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TimeUtils;

/**
 * The cloud storage page's calendar: the months' days with cloud recordings (the presenter's days), the chosen day
 * marked; a day picked is told to the listener as "yyyy-MM-dd", the form of a cloud day's upload day.
 */
public class CloudCalenderAssist {
    private final CalendarManager calendarManager;
    private CalenderListener listener;

    public interface CalenderListener {
        void onDateSelected(CalendarManager calendarManager, String date);
    }

    public CloudCalenderAssist(Activity activity, String devId, int width) {
        calendarManager = new CalendarManager(activity, width);
        calendarManager.setTimeZone(TimeUtils.getTimeZone(devId));
        calendarManager.setOnChooseListener((year, month, day, overdue, chooseMode, reserved) -> {
            calendarManager.setCurrentSelectedDay(year, month, day);
            calendarManager.dismiss();
            if (listener != null) {
                listener.onDateSelected(calendarManager, calendarManager.getChooseDayString2());
            }
        });
    }

    /** Opens the calendar on the current day's month, the recorded days by month ("yyyyMM" to the days "dd"). */
    public void showCalendar(List<CloudDayBean> days, CloudDayBean current, CalenderListener listener) {
        this.listener = listener;
        if (current != null && current.getUploadDay() != null) {
            String[] ymd = current.getUploadDay().split("-");
            if (ymd.length == 3) {
                calendarManager.setCurrentSelectedDay(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            }
        }
        Map<String, List<String>> byMonth = new HashMap<>();
        for (CloudDayBean day : days) {
            String[] ymd = day.getUploadDay() == null ? new String[0] : day.getUploadDay().split("-");
            if (ymd.length != 3) {
                continue;
            }
            String month = ymd[0] + ymd[1];
            List<String> list = byMonth.get(month);
            if (list == null) {
                list = new ArrayList<>();
                byMonth.put(month, list);
            }
            list.add(ymd[2]);
        }
        calendarManager.addUsableDays(byMonth);
    }

    /** The index of the day ("yyyy-MM-dd") among the cloud days, -1 when it has no recordings. */
    public int findDayIndex(List<CloudDayBean> days, String date) {
        for (int i = 0; i < days.size(); i++) {
            if (date.equals(days.get(i).getUploadDay())) {
                return i;
            }
        }
        return -1;
    }
}
