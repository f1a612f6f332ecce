package com.calverex.smart.device.list.api.bean;

/**
 * A monitoring device's last event on its card: its level (1 to 3 alarms, -1 plain) and time.
 */
public class MonitorUIBean {

    private int level;
    private long timeStamp;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
