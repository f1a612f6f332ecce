// Stand-in for the IoT platform SDK's OnDeviceChangedListener: a camera's data points or state changed.
package com.calverex.smart.android.camera.sdk.callback;

public interface OnDeviceChangedListener {
    void onDeviceDpUpdate(String dpCode);

    void onDeviceStatusChanged(boolean online);

    default void onDeviceRemoved() {
    }

    default void onDeviceNetworkStatusChanged(boolean status) {
    }

    default void onDeviceInfoUpdate() {
    }
}
