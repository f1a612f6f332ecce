package com.calverex.smart.light.scene.api.bean;

/** A room's count of devices its implicit groups could not take. */
public class LightSceneRoomCount {
    private int abnormalDeviceCount;

    public int getAbnormalDeviceCount() { return abnormalDeviceCount; }
    public void setAbnormalDeviceCount(int abnormalDeviceCount) { this.abnormalDeviceCount = abnormalDeviceCount; }
}
