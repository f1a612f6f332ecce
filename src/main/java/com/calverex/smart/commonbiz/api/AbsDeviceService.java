package com.calverex.smart.commonbiz.api;

import unnamed.BaseService;

/**
 * The device service: screens register to hear of device changes, and whoever makes a change tells
 * the service itself (it is a listener too), which passes it on to every registered one.
 */
public abstract class AbsDeviceService extends BaseService implements OnDeviceServiceListener {
    public abstract void registerDeviceListener(OnDeviceServiceListener listener);

    public abstract void unregisterDeviceListener(OnDeviceServiceListener listener);
}
