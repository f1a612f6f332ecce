// Stand-in for the IoT platform SDK's IThingRoom: one room (rename, the devices and groups in it).
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

public interface IThingRoom {
    void updateRoom(String name, IResultCallback callback);

    void addDevice(String devId, IResultCallback callback);

    void removeDevice(String devId, IResultCallback callback);

    void addGroup(long groupId, IResultCallback callback);

    void removeGroup(Long groupId, IResultCallback callback);

    void addDeviceGroup(List<DeviceAndGroupInRoomBean> list, IResultCallback callback);

    /** Takes these devices and groups out of the room. */
    void moveDevGroupListFromRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback callback);

    void onDestroy();
}
