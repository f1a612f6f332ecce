/*
 * Wraps a CalendarManager dialog for choosing a playback day in the device's time zone. Day taps
 * and the today button report the date to a CalenderListener. Month navigation asks the presenter
 * for that month's data, which comes back through setUsableDays to mark the days that can be
 * chosen. A playback mask covers the screen while the dialog is open.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist;

import android.app.Activity;

import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

import java.util.List;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.CalendarSelection;
import unnamed.PlaybackMaskHelper;
import unnamed.TimeUtils;

public class PlaybackCalenderAssist {
    private final IPlayBackPresenter presenter;
    private CalendarManager calendarManager;
    private CalenderListener chooseListener;

    public PlaybackCalenderAssist(Activity activity, String timeZone, IPlayBackPresenter presenter, int darkMode) {
        this.presenter = presenter;
        initCalendar(activity, darkMode, timeZone);
    }

    private void initCalendar(final Activity activity, int darkMode, String timeZone) {
        calendarManager = new CalendarManager(activity, darkMode);
        // The time zone string is converted before resetSelectCurrentDay runs, so the current day
        // is selected in the device's zone.
        calendarManager.setTimeZone(TimeUtils.getTimeZone(timeZone));
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean overdue, int chooseMode, int reserved) {
                AppLogger.e("[PLAYBACK]PlaybackCalenderAssist", "onSingleChoose year:" + year + " month" + month + " day " + day + " overdue " + overdue);
                // chooseMode 0 counts as a firm choice: the day is reported even when overdue, and
                // the dialog closes. Any other mode reports only days that are not overdue and
                // leaves the dialog open, so mode 1 on an overdue day does nothing.
                boolean choose = chooseMode == 0 ? true : false;
                if (!overdue || choose) {
                    if (chooseListener != null) {
                        chooseListener.onDaySelected(year, month, day);
                    }
                    if (choose) {
                        calendarManager.dismiss();
                    }
                }
            }
        });
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void onPreMonthClick(int year, int month) {
                // Query mode is turned on before asking the presenter; setUsableDays turns it off
                // only when the month brings data.
                calendarManager.setQuery(true);
                queryMonthData(year, month);
            }

            @Override
            public void onNextMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                queryMonthData(year, month);
            }

            @Override
            public void onTodayClick() {
                calendarManager.setQuery(true);
                if (chooseListener != null) {
                    // Reports the manager's current date but does not request month data itself.
                    chooseListener.onDaySelected(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
                }
            }

            @Override
            public void cancel() {
            }
        });
        calendarManager.setOnCalenderDialogShowListener(new CalendarManager.OnCalenderDialogShowListener() {
            @Override
            public void onShow() {
                PlaybackMaskHelper.showMask(activity);
            }

            @Override
            public void onDismiss() {
                PlaybackMaskHelper.hideMask(activity);
            }
        });

    }

    public String getChooseDayText() {
        return calendarManager.getChooseDayString();
    }

    public String getChooseDayText2() {
        return calendarManager.getChooseDayString2();
    }

    public int getCurrentMonth() {
        return calendarManager.getCurMonth();
    }

    public int getCurrentYear() {
        return calendarManager.getCurYear();
    }

    public void setUsableDays(Map<String, List<String>> mTimeMap) {
        // A null or empty map keeps query mode on and adds no days. A non-empty map turns it off
        // and passes the days unchanged to the manager.
        if (mTimeMap == null || mTimeMap.size() == 0) {
            calendarManager.setQuery(true);
        } else {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(mTimeMap);
        }
    }

    public void queryMonthData(int year, int month) {
        // Always sends true as the first argument, whichever month is asked for.
        presenter.getPlayBackCalendarDataFromMonth(true, year, month);
    }

    public void setSelectedDay(int year, int month, int day) {
        calendarManager.setCurrentSelectedDay(year, month, day);
    }

    public void setChooseListener(CalenderListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public void setCalendarDate(CalendarSelection.Date lastScrollTimeItem) {
        // Subtracts one from the month before passing it on, so a month of 3 reaches the manager
        // as 2; year and day pass unchanged.
        calendarManager.setYearAndMonth(lastScrollTimeItem.year, lastScrollTimeItem.month - 1, lastScrollTimeItem.day);
    }

    public void startPlayBack(String timestamp) {
        presenter.startPlayBack(timestamp, true);
    }

    public interface CalenderListener {
        void onDaySelected(int year, int month, int day);
    }
}
