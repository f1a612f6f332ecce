// Stand-in for the IoT platform SDK's TimeStampManager: the cloud's time (the phone's clock here), in seconds.
package com.calverex.smart.android.network.util;

public class TimeStampManager {

    private static final TimeStampManager INSTANCE = new TimeStampManager();

    public static TimeStampManager instance() {
        return INSTANCE;
    }

    public long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
