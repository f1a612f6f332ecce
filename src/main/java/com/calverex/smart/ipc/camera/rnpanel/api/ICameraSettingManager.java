package com.calverex.smart.ipc.camera.rnpanel.api;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;

/**
 * The RN camera panel's settings calls: whether the camera's talkback mode can be changed, and
 * opening a settings route by its URL.
 */
public interface ICameraSettingManager {
    void couldChangeTalkbackMode(String devId, ITUNIChannelCallback<ThingPluginResult<Object>> success,
                                 ITUNIChannelCallback<ThingPluginResult<Object>> fail);

    @Deprecated
    void gotoCameraSettingsRouter(String url, ITUNIChannelCallback<ThingPluginResult<?>> success,
                                  ITUNIChannelCallback<ThingPluginResult<?>> fail);
}
