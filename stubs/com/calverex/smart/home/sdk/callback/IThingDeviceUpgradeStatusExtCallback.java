// Stand-in for the IoT platform SDK's IThingDeviceUpgradeStatusExtCallback: the upgrade state also
// as an UpgradeStatusEnum.
package com.calverex.smart.home.sdk.callback;

public interface IThingDeviceUpgradeStatusExtCallback extends IThingDeviceUpgradeStatusCallback {
    void onStatusUpgrade(String devId, UpgradeStatusEnum status);
}
