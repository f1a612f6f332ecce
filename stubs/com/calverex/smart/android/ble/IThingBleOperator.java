// Stand-in for the IoT platform SDK's IThingBleOperator: pairing (bonding) with Bluetooth devices.
package com.calverex.smart.android.ble;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingBleOperator {
    void createBond(String devIdOrMac, IResultCallback callback);

    void removeBond(String devIdOrMac, IResultCallback callback);
}
