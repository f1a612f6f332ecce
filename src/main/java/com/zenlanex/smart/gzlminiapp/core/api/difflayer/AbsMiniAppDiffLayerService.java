package com.zenlanex.smart.gzlminiapp.core.api.difflayer;

import android.os.Bundle;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.zenlanex.smart.gzlminiapp.core.api.difflayer.bean.InvokeParams;

import unnamed.BaseService;

/** The service that keeps a mini app page's native views (the diff layer) and answers their calls. */
public abstract class AbsMiniAppDiffLayerService extends BaseService {
    /** The page's extras with "disabled" and "pageId": whether that page's native views take touches. */
    public abstract void setNativeDisabled(Bundle bundle);

    /** Calls a native view's API; the answer goes to one of the callbacks. */
    public abstract void invokeNative(InvokeParams params, Bundle extras, ITUNIChannelCallback<ThingPluginResult<Object>> callback,
                                      ITUNIChannelCallback<ThingPluginResult> errorCallback);
}
