package com.calverex.smart.commonbiz.api;

import unnamed.BaseService;

/**
 * The device service: screens register to hear of device changes, and whoever makes a change tells
 * the service itself (it is a listener too), which passes it on to every registered one.
 */
public abstract class AbsDeviceService extends BaseService implements OnDeviceServiceListener {
    public abstract void registerDeviceListener(OnDeviceServiceListener listener);

    /** Told that the current family changed; a service keeping nothing per family does nothing. */
    public void onFamilySwitched() {
    }

    public abstract void unregisterDeviceListener(OnDeviceServiceListener listener);

    /** Tells every registered listener that these devices and groups left the device list. */
    public void onItemsRemoved(java.util.List<String> devIds, java.util.List<Long> groupIds) {
        for (String devId : devIds) {
            onDeviceRemoved(devId);
        }
        for (Long groupId : groupIds) {
            onGroupDissolved(groupId);
        }
    }

    /** registerDeviceListener, as the home's device blocks name it. */
    public final void registerDeviceServiceListener(OnDeviceServiceListener listener) {
        registerDeviceListener(listener);
    }

    /** unregisterDeviceListener, as the home's device blocks name it. */
    public final void unregisterDeviceServiceListener(OnDeviceServiceListener listener) {
        unregisterDeviceListener(listener);
    }

    /** Listens to the status of the given devices (all devices when null). */
    public abstract void registerDeviceStatusListener(OnDeviceStatusListener listener, java.util.List<String> devIds);

    public abstract void unregisterDeviceStatusListener(OnDeviceStatusListener listener, java.util.List<String> devIds);

    /** Listens to the status of every device and every group. */
    public abstract void registerStatusListeners(OnDeviceStatusListener listener, OnGroupStatusListener groupListener);

    public abstract void unregisterStatusListeners(OnDeviceStatusListener listener, OnGroupStatusListener groupListener);

    /** The data point parser of a device or group (its id without the list's prefix), null when unknown. */
    public abstract com.calverex.smart.dp.parser.api.IDeviceDpParser getDeviceDpParser(String id);

    /** Sends a data point command (JSON of data point id and value) to a device. */
    public abstract void publishDeviceDps(String devId, String dps, com.calverex.smart.sdk.api.IResultCallback callback);

    /** Sends a data point command to every device of a group. */
    public abstract void publishGroupDps(long groupId, String dps, com.calverex.smart.sdk.api.IResultCallback callback);

    /** registerDeviceListener, as the card home names it. */
    public void registerDeviceObserver(OnDeviceServiceListener listener) {
        registerDeviceListener(listener);
    }

    public void unregisterDeviceObserver(OnDeviceServiceListener listener) {
        unregisterDeviceListener(listener);
    }
}
