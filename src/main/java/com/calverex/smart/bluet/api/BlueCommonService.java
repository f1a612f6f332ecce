/*
 * Abstract service contract for registering device-update and lifecycle listeners with the
 * Bluetooth layer; BlueCommonServiceImpl implements it.
 */
package com.calverex.smart.bluet.api;

import unnamed.BaseService;

public abstract class BlueCommonService extends BaseService {

    public abstract void registerDeviceUpdateListener(ThingCombineDeviceUpdateListener thingCombineDeviceUpdateListener);

    public abstract void registerLifeCycleListener(ThingCombineLifeCycleListener thingCombineLifeCycleListener);
}
