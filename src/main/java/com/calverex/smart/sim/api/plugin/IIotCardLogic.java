package com.calverex.smart.sim.api.plugin;

import com.calverex.smart.device.iotcard.bean.IotCardInfoBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sim.api.listener.IAuthorizationResultCallback;

/**
 * A device's IoT card recharge, in the order the detail page runs it: the real-name check
 * ({@code checkRealNameAuth}), binding the card found ({@code bindCard}), then the recharge page ({@code openRechargePage}).
 */
public interface IIotCardLogic {
    void checkRealNameAuth(String devId, IAuthorizationResultCallback callback);

    void bindCard(String devId, String iccid, IThingDataCallback<IotCardInfoBean> callback);

    void openRechargePage(String devId);
}
