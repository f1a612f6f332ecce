package com.calverex.smart.group.mvp.contract.view;

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean;

import java.util.List;

/**
 * The page that picks a group's devices: the devices in the group and those that may join it.
 */
public interface IGroupListView {

    void showTitle(String title);

    void showLoading();

    void hideLoading();

    /** The group's devices, then the devices that may be added. */
    void updateDeviceList(List<GroupDeviceDetailBean> addedDevices, List<GroupDeviceDetailBean> addableDevices);

    /** The devices now in the group, as the user left them. */
    List<GroupDeviceDetailBean> getAddedDeviceList();

    void finishActivity();
}
