package com.calverex.smart.personal.core.bean;

/** A time zone the user can choose: its id (e.g. "Europe/Berlin") and the text shown for it. */
public class TimezoneBean {
    private String timezoneId;
    private String display;

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
