package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.family.bean.DeviceInRoomBean;

import java.util.List;

/**
 * A room's device page: the devices in the room and the home's other devices, and what saving
 * them gave.
 */
public interface IRoomSettingView {
    void updateDeviceList(List<DeviceInRoomBean> datas, List<DeviceInRoomBean> otherDatas);

    /** Devices were moved into or out of the room (the room's name is passed). */
    void onRoomChanged(String message);

    void onSaveSuccess();

    void onError(String errorCode, String errorMsg);
}
