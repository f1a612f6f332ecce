package com.calverex.smart.ipc.panelmore.bean;

import java.io.Serializable;

/**
 * One do-not-disturb period of the indoor receiver: its start and end times ("HH:mm"), the days it
 * repeats on (seven "0"/"1", Sunday first), the ids of its start and end entries and its name.
 */
public class CameraReceiverNotDisturbPeriodBean implements Serializable {
    private String startTime;
    private String endTime;
    private String loops;
    private String startId;
    private String endId;
    private String aliasName;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLoops() {
        return loops;
    }

    public String getStartId() {
        return startId;
    }

    public String getEndId() {
        return endId;
    }

    public String getAliasName() {
        return aliasName;
    }
}
