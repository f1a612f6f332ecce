// Stand-in for the IoT platform SDK's ThingDoorBellCallModel: one doorbell call.
package com.calverex.smart.android.camera.sdk.bean;

public class ThingDoorBellCallModel implements java.io.Serializable {
    public String messageId;
    public String devId;
    public boolean answeredByOther;
    public boolean refused;

    public String getMessageId() {
        return messageId;
    }

    public String getDevId() {
        return devId;
    }

    public boolean isAnsweredByOther() {
        return answeredByOther;
    }
}
