package com.calverex.smart.device.list.api.data;

/**
 * Told when the device list's items change; fromRequest is true when a load asked for the change.
 */
public interface IDataUpdateListener {

    void onDataUpdate(IDeviceUIDataContainer dataContainer, boolean fromRequest);
}
