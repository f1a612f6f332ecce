/*
 * Model for an alarm's on/off state and time string, plus read-only all-day and schedule flags.
 */
package com.calverex.smart.ipc.panelmore.model;

public interface ICameraAlarmOpenTimeModel extends IPanelMoreModel {
    String getAlarmTime();

    boolean isAlarmEnabled();

    boolean isAllDay();

    boolean isScheduleEnabled();

    void setAlarmEnabled(boolean enabled);

    void setAlarmTime(String time);
}
