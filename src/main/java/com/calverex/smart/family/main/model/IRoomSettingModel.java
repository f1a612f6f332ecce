/*
 * Declares how devices are moved into and out of rooms.
 */
package com.calverex.smart.family.main.model;

import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.TRoomBean;

import java.util.ArrayList;
import java.util.List;

public interface IRoomSettingModel {
    /**
     * Devices to add and to remove are passed together in a single call.
     */
    void updateRoomDevices(long modeId, List<DeviceInRoomBean> addList, List<DeviceInRoomBean> removeList);
    /**
     * Requires an ArrayList specifically, while updateRoomDevices accepts any List.
     */
    void addDevicesToRoom(TRoomBean mBean, long homeId, ArrayList<DeviceInRoomBean> addDevicesList);
}
