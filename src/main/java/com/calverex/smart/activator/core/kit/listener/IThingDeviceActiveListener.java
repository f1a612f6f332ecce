package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.sdk.bean.DeviceBean;

/** Told what an activation run does: a device bound (a), found (c), failed (d), limited (e) or paired. */
public interface IThingDeviceActiveListener {
    void a(String devId);

    void c(String devId);

    void d(ThingDeviceActiveErrorBean errorBean);

    void e(ThingDeviceActiveLimitBean limitBean);

    void onActiveSuccess(DeviceBean deviceBean);
}
