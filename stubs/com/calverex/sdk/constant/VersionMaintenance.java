// Stand-in for the IoT platform SDK's VersionMaintenance: whether a device's firmware speaks the LAN and MQTT protocol versions the app
// needs (the stand-in devices do; an unknown device does not).
package com.calverex.sdk.constant;

import com.calverex.smart.standin.StandInCloud;

public class VersionMaintenance {

    public static boolean isLANAndMqttVersionSupport(String devId) {
        return StandInCloud.get().deviceOrNull(devId) != null;
    }
}
