package com.calverex.smart.sim.api.plugin;

import com.calverex.smart.device.iotcard.bean.IotCardInfoBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sim.api.listener.IAuthorizationResultCallback;

/**
 * A device's IoT card recharge, in the order the detail page runs it: the real-name check
 * ({@code c}), binding the card found ({@code b}), then the recharge page ({@code f}).
 */
public interface IIotCardLogic {
    void c(String devId, IAuthorizationResultCallback callback);

    void b(String devId, String iccid, IThingDataCallback<IotCardInfoBean> callback);

    void f(String devId);
}
