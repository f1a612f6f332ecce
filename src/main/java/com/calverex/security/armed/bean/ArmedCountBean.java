package com.calverex.security.armed.bean;

/**
 * An arming countdown: the mode being entered ("0" none, "1", "2", "4") and the seconds left.
 */
public class ArmedCountBean {
    private String mode;
    private int time;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
