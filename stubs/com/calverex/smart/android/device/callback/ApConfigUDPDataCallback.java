// Stand-in for the IoT platform SDK's ApConfigUDPDataCallback: what devices in AP mode report over UDP.
package com.calverex.smart.android.device.callback;

import com.calverex.smart.android.device.ThingNetworkInterface;

public interface ApConfigUDPDataCallback {
    void OnApConfigDeviceInfoReportCallback(ThingNetworkInterface.ProtocolVersion protocolVersion, String udpData);

    default void OnApConfigResultCallback(ThingNetworkInterface.ProtocolVersion protocolVersion, int code, String result) {
    }
}
