// Stand-in for the IoT platform SDK's WifiSignalListener: the Wi-Fi signal a device reports.
package com.calverex.smart.sdk.api;

public interface WifiSignalListener {
    void onSignalValueFind(String signal);

    void onError(String errorCode, String errorMsg);
}
