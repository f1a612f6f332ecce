// Stand-in for the IoT platform SDK's IApConfigTcpCallback: the outcome of AP configuration over TCP.
package com.calverex.smart.android.device.callback;

public interface IApConfigTcpCallback {
    void onTcpApConfigResult(int errCode, String devIp);
}
