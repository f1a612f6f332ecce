package com.calverex.smart.interior.ble;

import java.util.List;

/**
 * Scans for beacon devices to refresh their state.
 */
public interface IThingBeaconManager {

    void startScanBeacon(List<String> devIds);

    void stopScanBeacon();
}
