// Stand-in for the IoT platform SDK's IThingIPCPTZListener: a pan-tilt camera's data point changed.
package com.calverex.smart.android.camera.sdk.callback;

public interface IThingIPCPTZListener {
    void onPTZDeviceDpUpdate(String dpCode);
}
