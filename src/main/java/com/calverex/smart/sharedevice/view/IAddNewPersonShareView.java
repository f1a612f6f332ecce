package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;

/** The page that shares a device or group with a typed account or a listed contact. */
public interface IAddNewPersonShareView {
    String getInputAccount();

    void setInputAccount(String text);

    String getFirstDevId();

    void onContactListChanged(int size);

    void showDeviceName(String deviceName, String gwName);

    void showContactList(ShareDevicesContactListResultBean bean);
}
