// Stand-in for the IoT platform SDK's DeviceActiveEnum: whether a device found on the LAN is bound.
package com.calverex.smart.sdk.enums;

public enum DeviceActiveEnum {
    ACTIVE,
    INACTIVE
}
