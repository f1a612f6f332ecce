// Stand-in for the IoT platform SDK's pan-tilt helper of one camera: its pan-tilt data points by code (read,
// supported, sent) and the listeners told of each data point the camera reports.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingIPCPTZ {
    void addPTZListener(IThingIPCPTZListener listener);

    void removePTZListener(IThingIPCPTZListener listener);

    <T> T getCurrentValue(String dpCode, Class<T> type);

    boolean querySupportByDPCode(String dpCode);

    void publishDps(String dpCode, Object value, IResultCallback callback);
}
