package com.calverex.smart.advertisement.api.bean;

/** An ad shown as a pop-up; maxShowTimes limits how often one user session shows it (0: no limit). */
public class ADDialogBean extends AdvertisementBean {

    private int maxShowTimes;

    public int getMaxShowTimes() {
        return maxShowTimes;
    }

    public void setMaxShowTimes(int maxShowTimes) {
        this.maxShowTimes = maxShowTimes;
    }
}
