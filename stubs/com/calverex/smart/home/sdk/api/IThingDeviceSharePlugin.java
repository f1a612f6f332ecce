// Stand-in for the IoT platform SDK's device sharing plugin (PluginManager hands it out).
package com.calverex.smart.home.sdk.api;

public interface IThingDeviceSharePlugin {
    IThingHomeDeviceShare getShareInstance();
}
