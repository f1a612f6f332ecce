// Stand-in for the IoT platform SDK's IMultiModeParallelExtListener: several devices paired at once, with a handle on errors.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IMultiModeParallelExtListener {
    void onStartConfig(String uuid);

    void onSuccess(DeviceBean deviceBean);

    void onError(String uuid, String errorCode, String errorMsg, Object handle);
}
