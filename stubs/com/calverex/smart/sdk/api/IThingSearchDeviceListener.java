// Stand-in for the IoT platform SDK's IThingSearchDeviceListener: a device found on the LAN.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.enums.DeviceActiveEnum;

public interface IThingSearchDeviceListener {
    void onDeviceFind(String devId, DeviceActiveEnum active);
}
