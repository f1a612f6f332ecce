// Stand-in for the IoT platform SDK's IThingIPCDpHelper: sends data points to one camera by their codes.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingIPCDpHelper {
    void publishDps(String dpCode, Object value, IResultCallback callback);

    /** Whether the camera has the data point of this code. */
    boolean querySupportByDPCode(String dpCode);

    void onDestroy();
}
