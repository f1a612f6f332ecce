package com.calverex.smart.camera.middleware.cloud.bean;

/** A day with cloud recordings ("uploadDay", "yyyy-MM-dd"), as the cloud panels' day list shows it (selected or not). */
public class CloudDayBean {
    public enum STATUS {
        SELECT,
        UN_SELECT
    }

    private String uploadDay;
    private STATUS status = STATUS.UN_SELECT;
    private String timeZoneId;

    public String getUploadDay() {
        return uploadDay;
    }

    public void setUploadDay(String uploadDay) {
        this.uploadDay = uploadDay;
    }

    /** "MM/dd" of the upload day ("2026-12-18" is "12/18"); the day as it is when it has no such form. */
    public String getMonthAndDay() {
        if (uploadDay == null) return "";
        String[] parts = uploadDay.split("-");
        return parts.length == 3 ? parts[1] + "/" + parts[2] : uploadDay;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    /** The time zone (its id) the day was asked in: the camera's. */
    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    /** The day's start (seconds) in its time zone (the phone's when it has none); 0 when the day does not parse. */
    public long getCurrentStartDayTime() {
        java.util.TimeZone zone = timeZoneId == null ? java.util.TimeZone.getDefault() : java.util.TimeZone.getTimeZone(timeZoneId);
        return unnamed.TimeUtils.parseTime(uploadDay, "yyyy-MM-dd", zone) / 1000;
    }
}
