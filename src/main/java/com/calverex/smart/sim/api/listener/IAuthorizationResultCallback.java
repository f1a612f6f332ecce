package com.calverex.smart.sim.api.listener;

import com.calverex.smart.device.iotcard.bean.RealNameAuthBean;

/** The end of the real-name check before an IoT card's recharge: its result ({@code a}) or an error. */
public interface IAuthorizationResultCallback {
    void a(RealNameAuthBean authBean);

    void onError(String code, String message);
}
