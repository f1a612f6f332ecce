// Stand-in for the IoT platform SDK's IThingBleManager: Bluetooth state of devices.
package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public interface IThingBleManager {
    /** Whether the device is reached over Bluetooth through the phone (the master) alone; the stand-in devices have no Bluetooth link. */
    default boolean isBleLocalOnlineByMaster(String devId) { return false; }

    void getBluetoothState(String devId, IThingResultCallback<BluetoothBondStateBean> callback);

    /** Hears when a device's extension module changes state; no stand-in device has one, so it is never told. */
    default void registerExtModuleStatus(com.calverex.smart.android.ble.api.ExtModuleStatusListener listener) { }
}
