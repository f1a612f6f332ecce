// Stand-in for the IoT platform SDK's IThingBleManager: Bluetooth state of devices.
package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public interface IThingBleManager {
    void getBluetoothState(String devId, IThingResultCallback<BluetoothBondStateBean> callback);
}
