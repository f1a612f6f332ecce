package com.calverex.smart.ipc.panelmore.model;

import java.util.List;

/**
 * <p>Interface defining model functionality for camera receiver no disturbance settings.</p>
 */
public interface IReceiverNoDisturbModel extends IPanelMoreModel {
    /**
     * <p>Modify the start and end times of the specified no-disturb period.</p>
     *
     * @param date      period to modify
     * @param startTime new start time
     * @param endTime   new end time
     */
    void updateNoDisturbPeriod(String date, String startTime, String endTime);
    /**
     * <p>Add a no-disturb period.</p>
     *
     * @param startTime   start hour
     * @param startMinute start minute
     * @param endTime     end hour
     * @param endMinute   end minute
     * @param cycle       repeat cycle
     * @param timeZone    time zone
     */
    void addDisturbPeriod(String startTime, String startMinute, String endTime, String endMinute, String cycle, String timeZone);

    /**
     * <p>Check whether no-disturb is enabled.</p>
     */
    boolean isNoDisturbEnabled();

    /**
     * <p>Delete the specified period.</p>
     *
     * @param date period to delete
     */
    void deletePeriod(String date);

    /**
     * <p>Switch no-disturb on or off.</p>
     *
     * @param enabled True is enabled.
     */
    void setNoDisturbEnabled(boolean enabled);

    /**
     * Reports whether the device supports no-disturb at all, separately from whether it is
     * switched on.
     */
    boolean isNoDisturbSupported();

    /**
     * Takes the chosen repeat days as strings, in the order the list gives them.
     */
    void saveWeekDays(List<String> weekDaysList);
}
