// Stand-in for the IoT platform SDK's IThingBleOperator: pairing (bonding) with Bluetooth devices.
package com.calverex.smart.android.ble;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingBleOperator {
    void createBond(String devIdOrMac, IResultCallback callback);

    void removeBond(String devIdOrMac, IResultCallback callback);

    /** The phone's bond state with the device (Android's BluetoothDevice.BOND_*: 10 none, 11 bonding, 12 bonded). */
    int getBondState(String mac);
}
