package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * Settings page model for the device name, notification switch, option toggles by title and cache
 * clearing.
 */
public interface ICameraSettingModel extends IPanelMoreModel {
    void onResume3();

    void onPause2();

    void setSettingOption(String title, boolean isCheck);

    void unregister2();

    List<IDisplayableItem> getDisplayItems();

    void setNotificationEnabled(boolean enabled);

    void register2();

    String getDevId();

    String getDeviceName();

    void requestSettings();

    void clearCache();

    void setDeviceName(String newName);

    void destroy();
}
