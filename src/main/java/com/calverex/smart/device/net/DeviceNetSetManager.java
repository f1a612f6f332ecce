package com.calverex.smart.device.net;

/**
 * The network settings manager of one device (devId), which DeviceBusinessDataManager hands out.
 */
public class DeviceNetSetManager implements IDeviceNetSetManager {

    private final String devId;

    public DeviceNetSetManager(String devId) {
        this.devId = devId;
    }
}
