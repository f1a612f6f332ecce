// Stand-in for the IoT platform SDK's ExtModuleStatusListener: an extension module of a device changed state.
package com.calverex.smart.android.ble.api;

public interface ExtModuleStatusListener {
    void onExtModuleStatusChange(String devId, int status);
}
