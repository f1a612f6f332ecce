package com.calverex.smart.ipc.panel.api.playback.bean;

import java.util.Locale;

/** A day of the camera's SD card recordings, as the playback panel's day list shows it (selected or not). */
public class PlayBackDateBean {
    public enum STATUS {
        SELECT,
        UN_SELECT
    }

    private final int year;
    private final int month;
    private final int day;
    private STATUS status = STATUS.UN_SELECT;

    public PlayBackDateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day from its year, month and day written out (e.g. "2026", "12", "18"). */
    public PlayBackDateBean(String year, String month, String day) {
        this(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
    }

    /** The year, month and day written out ("2026", "12", "18"). */
    public String getYear() {
        return String.valueOf(year);
    }

    public String getMonth() {
        return String.valueOf(month);
    }

    public String getDay() {
        return String.valueOf(day);
    }

    /** The day as "yyyyMMdd", e.g. "20261218". */
    public String getYMDString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** Month and day joined by the separator, e.g. "12.18". */
    public String getMonthAndDay(String separator) {
        return String.format(Locale.US, "%02d%s%02d", month, separator, day);
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }
}
