package com.calverex.smart.advertisement.api.bean;

/** An ad shown full screen at start, for duration ms. */
public class ADSplashBean extends AdvertisementBean {

    private long duration = 3000L;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
