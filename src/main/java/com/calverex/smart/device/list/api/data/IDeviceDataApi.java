package com.calverex.smart.device.list.api.data;

import android.os.Bundle;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * The current home's devices and groups and the device list made of them: loading, refreshing
 * and looking them up.
 */
public interface IDeviceDataApi {

    /** Loads the home's devices, from the cache when useCache (and only from it when onlyCache). */
    void loadData(IDeviceRequestCallback callback, boolean useCache, boolean onlyCache);

    /** Loads the home's devices again from the cloud. */
    void requestData();

    /** Rebuilds the list from the data already loaded. */
    void refresh();

    /** Refreshes the cache from the SDK's current home. */
    void updateCache();

    IDeviceUIDataContainer getUIDataContainer();

    /** Short name of getUIDataContainer(). */
    default IDeviceUIDataContainer m() {
        return getUIDataContainer();
    }

    DeviceBean getDeviceBean(String devId);

    GroupBean getGroupBean(long groupId);

    /**
     * The device or group of a card key ("dev-<devId>", "group-<groupId>") or of a bare id (a
     * device id, else a numeric group id); null when the home holds none.
     */
    default Object getBean(String id) {
        if (unnamed.DeviceIdUtils.isDeviceId(id)) return getDeviceBean(unnamed.DeviceIdUtils.getDevId(id));
        if (unnamed.DeviceIdUtils.isGroupId(id)) return getGroupBean(unnamed.DeviceIdUtils.getGroupId(id));
        DeviceBean device = getDeviceBean(id);
        if (device != null) return device;
        return unnamed.DeviceIdUtils.isNumericId(id) ? getGroupBean(unnamed.DeviceIdUtils.toNumericId(id)) : null;
    }

    /** The home's gateways. */
    List<DeviceBean> getGatewayList();

    /** The home's groups of devices, its own and those shared with it. */
    List<GroupBean> getGroupDeviceList();

    int getIpcDeviceCount();

    /** Whether the home may take another device. */
    boolean isDeviceNumBelowMax();

    /** Whether another device may be added to the home: its device count is below the limit. */
    default boolean canAddDevice() {
        return isDeviceNumBelowMax();
    }

    /**
     * Sets a state of a card (ShortCutOpen: all its data point shortcuts shown) and rebuilds the
     * list from the data already loaded.
     */
    default void updateItemState(Class<?> type, com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean bean, boolean state) {
        if (type == com.calverex.smart.device.list.api.bean.ShortCutOpen.class) {
            bean.setShowAllSubItems(state);
        }
        refresh();
    }

    /** Hands a named event with its extras to the service that handles it. */
    void notifyService(String serviceName, Bundle extras);

    /** getUIDataContainer(), as the card home names it. */
    default IDeviceUIDataContainer getDataContainer() {
        return getUIDataContainer();
    }
}
