// Stand-in for the IoT platform SDK's IThingMatterDevicePlugin: the Matter side of devices. There is no Matter stack here, so
// PluginManager hands out no such plugin.
package com.calverex.smart.sdk.api;

public interface IThingMatterDevicePlugin {
    IThingMatterFabricManager getFabricManager();

    IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String devId);
}
