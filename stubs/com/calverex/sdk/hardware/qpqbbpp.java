// Stand-in for the IoT platform SDK's LAN send callback (its short name kept as the code calls it).
package com.calverex.sdk.hardware;

public interface qpqbbpp {
    void onError(String errorCode, String errorMsg);

    void onSuccess();
}
