// Stand-in for the IoT platform SDK's IThingHomeDataManager: what the phone knows of the homes, rooms,
// devices and groups (read from the stand-in cloud).
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

public interface IThingHomeDataManager {
    HomeBean getHomeBean(long homeId);

    boolean hasHomeCacheData(long homeId);

    /** The devices and groups the user hid from the home's list, as last loaded. */
    List<com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean> getHidedDeviceGroupListCache(long homeId);

    List<RoomBean> getHomeRoomList(long homeId);

    List<DeviceBean> getHomeDeviceList(long homeId);

    List<DeviceBean> getHomeShareDeviceList(long homeId);

    List<GroupBean> getHomeGroupList(long homeId);

    DeviceBean getDeviceBean(String devId);

    DeviceBean getDev(String devId);

    List<DeviceBean> getSubDeviceBean(String devId);

    List<DeviceBean> getMeshDeviceList(String meshId);

    GroupBean getGroupBean(long groupId);

    List<DeviceBean> getGroupDeviceList(long groupId);

    RoomBean getRoomBean(long roomId);

    RoomBean getDeviceRoomBean(String devId);

    RoomBean getGroupRoomBean(long groupId);

    RoomBean getRoomBeanByHomeInDevice(long homeId, String devId);

    List<DeviceBean> getRoomDeviceList(long roomId);

    List<GroupBean> getRoomGroupList(long roomId);

    /** The home's BLE meshes: none exist here. */
    List<com.calverex.smart.sdk.bean.BlueMeshBean> getHomeBleMeshList(long homeId);
}
