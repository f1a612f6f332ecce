package com.calverex.smart.device.list.api.ui;

/**
 * A page showing the device list, which tells a listener when it applies new data.
 */
public interface ListenersHolder {

    void setDataApplyListener(IDeviceDataApplyListener listener);
}
