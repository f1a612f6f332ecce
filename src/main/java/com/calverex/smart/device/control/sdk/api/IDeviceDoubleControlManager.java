package com.calverex.smart.device.control.sdk.api;

import com.calverex.smart.device.control.sdk.api.bean.DeviceDoubleControlDPRelationResp;
import com.calverex.smart.device.control.sdk.api.bean.DeviceDoubleControlGroupResp;
import com.calverex.smart.device.control.sdk.api.callback.IDeviceControlCallback;
import com.calverex.smart.device.control.sdk.api.callback.IDeviceControlNonCallback;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.device.multicontrol.bean.DeviceDpInfoBean;

import java.util.List;
import java.util.Map;

/**
 * Double control (device linkage) as a device-control SDK: a device's linkage group, the devices that
 * can be linked to a main device, linking and unlinking, which data points of a linked device follow
 * which of the main device, the device's localized data points and whether it supports linkage.
 * spaceId is the home of the devices.
 */
public interface IDeviceDoubleControlManager {

    void getDoubleControlGroup(String devId, long spaceId, IDeviceControlCallback<DeviceDoubleControlGroupResp> callback);

    void getDoubleControlAvailableSlaveDevices(String mainDevId, long spaceId, IDeviceControlCallback<List<DevLinkBean>> callback);

    void updateDoubleControl(String mainDevId, List<String> slaveDeviceIds, long spaceId, IDeviceControlNonCallback callback);

    void removeDoubleControlSlaveDevice(String devId, long spaceId, IDeviceControlNonCallback callback);

    void getDoubleControlDPRelation(String mainDevId, String slaveDevId, long spaceId, IDeviceControlCallback<DeviceDoubleControlDPRelationResp> callback);

    void updateDoubleControlDpRelation(String mainDevId, String slaveDevId, Map<String, String> relations, long spaceId, IDeviceControlNonCallback callback);

    void getLocalizedDpInfo(String devId, long spaceId, IDeviceControlCallback<List<DeviceDpInfoBean>> callback);

    boolean checkSupportDoubleControl(String devId);
}
