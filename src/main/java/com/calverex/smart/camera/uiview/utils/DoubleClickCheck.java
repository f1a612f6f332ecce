package com.calverex.smart.camera.uiview.utils;

import android.os.SystemClock;

/** Lets one tap through per interval: a tap within the interval after the last one let through is not valid. */
public class DoubleClickCheck {
    private final long interval;
    private long last = -1;

    public DoubleClickCheck(long intervalMillis) {
        this.interval = intervalMillis;
    }

    public boolean isValid() {
        long now = SystemClock.elapsedRealtime();
        if (last >= 0 && now - last < interval) {
            return false;
        }
        last = now;
        return true;
    }
}
