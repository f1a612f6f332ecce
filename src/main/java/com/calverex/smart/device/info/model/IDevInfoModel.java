/*
 * Model that queries a device's info by id, returns its list rows and releases on destroy.
 */
package com.calverex.smart.device.info.model;

import com.calverex.smart.device.info.api.bean.IThingItem;

import java.util.ArrayList;

public interface IDevInfoModel {
    void queryDeviceInfo(String devId);

    ArrayList<IThingItem> getItemData();

    void onDestroy();
}
