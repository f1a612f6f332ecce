package com.calverex.smart.plugin.tunidifflayermanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunidifflayermanager.bean.NativeDisabledParam;
import com.calverex.smart.plugin.tunidifflayermanager.bean.NativeParams;

/** The diff-layer calls a mini app page makes for the native views laid over it (TUNIDiffLayerManager answers). */
public interface ITUNIDiffLayerManagerSpec {
    void nativeDisabled(NativeDisabledParam param, ITUNIChannelCallback<ThingPluginResult<String>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void nativeInovke(NativeParams params, ITUNIChannelCallback<ThingPluginResult<Object>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}
