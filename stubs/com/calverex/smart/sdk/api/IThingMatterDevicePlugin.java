// Stand-in for the IoT platform SDK's IThingMatterDevicePlugin: the Matter side of devices. There is no Matter stack here, so
// PluginManager hands out no such plugin.
package com.calverex.smart.sdk.api;

public interface IThingMatterDevicePlugin {
    IThingMatterFabricManager getFabricManager();

    IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String devId);

    /**
     * Opens the device's commissioning window for another Matter controller for timeoutSeconds and hands back
     * the window's manual pairing code (11 digits).
     */
    void openCommissioningWindow(String devId, int timeoutSeconds, IThingDataCallback<String> callback);
}
