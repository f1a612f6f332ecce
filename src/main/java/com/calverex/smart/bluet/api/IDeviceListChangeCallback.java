/*
 * Callback for changes to a device list: one device added or removed by id, or the whole data
 * source replaced.
 */
package com.calverex.smart.bluet.api;

public interface IDeviceListChangeCallback {
    void onDeviceRemove(String str);

    void onDataSourceChanged(IDeviceDataSource iDeviceDataSource);

    void onDeviceAdd(String str);
}
