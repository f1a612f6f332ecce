/*
 * Declares the tiny-device contract that DevTinyBusinessService implements: stopping a device,
 * updating its view with or without a Boolean result callback, querying third-party controls
 * through a callback, and two synchronous boolean checks per device ID.
 */
package com.calverex.device.tiny.business.plug.api;

import android.content.Context;

import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean;
import com.calverex.device.tiny.business.plug.api.callback.ITinyBusinessResultCallback;
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback;

import java.util.List;

import unnamed.BaseService;

public abstract class AbsDevTinyBusinessService extends BaseService {
    public abstract void stopTinyDevice(Context mContext, String devId);

    public abstract void updateView(Context mContext, String devId, UpdateViewCallback updateViewCallback);

    /**
     * Takes both the view callback and a result callback; the implementation forwards both to the
     * same use case.
     */
    public abstract void updateViewWithResult(Context mContext, String devId, UpdateViewCallback updateViewCallback, ITinyBusinessResultCallback<Boolean> result);

    public abstract void queryThirdControls(String devId, ITinyBusinessResultCallback<List<ThirdControlBean>> callback);

    public abstract boolean isSupported(Context mContext, String devId);

    public abstract boolean isTinyDeviceActive(Context mContext, String devId);
}
