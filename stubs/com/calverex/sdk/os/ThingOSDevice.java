// Stand-in for the IoT platform SDK's ThingOSDevice: devices by id.
package com.calverex.sdk.os;

import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevices;

public class ThingOSDevice {

    public static DeviceBean getDeviceBean(String devId) {
        return StandInCloud.get().deviceOrNull(devId);
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return StandInDevices.device(devId);
    }
}
