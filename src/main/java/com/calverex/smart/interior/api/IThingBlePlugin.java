/*
 * Hands out, through five getters, the managers a caller uses for single-point BLE devices,
 * beacons, LE audio and BLE mesh.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.ble.IThingLEAudioManager;
import com.calverex.smart.android.blemesh.ble.IBleMeshManager;
import com.calverex.smart.interior.ble.IThingBeaconManager;

/**
 * Plugin that owns Bluetooth: single-point BLE devices, beacons, bonding and LE audio.
 */
public interface IThingBlePlugin {

    IThingBleManager getThingBleManager();

    IThingBleOperator getThingBleOperator();

    /**
     * The returned manager scans beacons for a list of device ids until stopScanBeacon is called.
     */
    IThingBeaconManager getThingBeaconManager();

    IThingLEAudioManager getThingLEAudioManager();

    IBleMeshManager getBleMeshManager();
}
