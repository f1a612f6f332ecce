package com.calverex.smart.sharedevice.view;

import com.calverex.smart.sharedevice.bean.SharedDevicesInfoBean;

import java.util.List;

/** The devices shared between the user and one account. */
public interface ISelectShareDevsDetailsView {
    void showSharedDevices(List<SharedDevicesInfoBean> devices);

    void showUserInfo(String userName, String userAccount);

    void onDeviceRemoved(SharedDevicesInfoBean bean);
}
