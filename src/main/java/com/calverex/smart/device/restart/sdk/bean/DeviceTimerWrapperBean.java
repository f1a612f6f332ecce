package com.calverex.smart.device.restart.sdk.bean;

import java.io.Serializable;

/**
 * One scheduled restart of a device: its id on the device (tid, null until the device added it), the
 * repeat days (loops: seven 0/1 flags, Sunday first), the time ("HH:mm", 24-hour) and whether it is
 * on. mode is 1 for a timer the device holds and 2 for one made on the phone and not saved yet.
 */
public class DeviceTimerWrapperBean implements Serializable {
    private String tid;
    private String loops;
    private String time;
    private boolean status;
    private int mode;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
