package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.sdk.bean.DeviceBean;

/** Told what an activation run does: a device bound (onDeviceBindSuccess), found (onDeviceFind), failed (onActiveError), limited (onActiveLimit) or paired. */
public interface IThingDeviceActiveListener {
    void onDeviceBindSuccess(String devId);

    void onDeviceFind(String devId);

    void onActiveError(ThingDeviceActiveErrorBean errorBean);

    void onActiveLimit(ThingDeviceActiveLimitBean limitBean);

    void onActiveSuccess(DeviceBean deviceBean);
}
