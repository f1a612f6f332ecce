// Stand-in for the IoT platform SDK's IMultiModeParallelActivator: pairs several devices found by a
// Bluetooth scan at once.
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorConfig;

public interface IMultiModeParallelActivator {
    void config(MultiModeActivatorConfig config);

    void appendDevice(ScanDeviceBean device);

    void removeDevice(String uuid);

    void addMultiModeParallelListener(IMultiModeParallelListener listener);

    void addMultiModeParallelListener(IMultiModeParallelExtListener listener);

    void startConfigWifi();

    void stopConfigWifi();
}
