// Stand-in for the IoT platform SDK's DeviceBeanBusinessHelper: whether a device is left off the home page (sub-devices of a mesh or
// gateway are; a missing device is too).
package com.calverex.sdk.device;

import com.calverex.smart.sdk.bean.DeviceBean;

public class DeviceBeanBusinessHelper {

    public static boolean hideOnHomePage(DeviceBean device) {
        return device == null || (device.parentDevId != null && !device.parentDevId.isEmpty());
    }
}
