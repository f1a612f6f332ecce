package com.calverex.smart.device.ota.bean;

/**
 * A device's firmware upgrade progress: status 2 while it runs, 3 once it ended, 0 when none ran;
 * progress in percent.
 */
public class OTAProgressBean {
    private int status;
    private int progress;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
