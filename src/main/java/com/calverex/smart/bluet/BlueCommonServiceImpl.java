/*
 * Implements the shared Bluetooth service by handing each listener straight to the listener
 * manager of the BluetoothSdkManager singleton. It keeps no state of its own, so every
 * registration lives in that manager.
 */
package com.calverex.smart.bluet;

import com.calverex.smart.bluet.api.BlueCommonService;
import com.calverex.smart.bluet.api.ThingCombineDeviceUpdateListener;
import com.calverex.smart.bluet.api.ThingCombineLifeCycleListener;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.BluetoothSdkManager;

@ThingService
public class BlueCommonServiceImpl extends BlueCommonService {

    @Override
    public void registerDeviceUpdateListener(ThingCombineDeviceUpdateListener thingCombineDeviceUpdateListener) {
        // Device-update and lifecycle listeners go to separate add methods of the same manager.
        BluetoothSdkManager.getInstance().getListenerManager()
                .addDeviceUpdateListener(thingCombineDeviceUpdateListener);
    }

    @Override
    public void registerLifeCycleListener(ThingCombineLifeCycleListener thingCombineLifeCycleListener) {

        BluetoothSdkManager.getInstance().getListenerManager()
                .addLifeCycleListener(thingCombineLifeCycleListener);
    }
}
