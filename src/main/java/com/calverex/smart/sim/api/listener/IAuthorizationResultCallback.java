package com.calverex.smart.sim.api.listener;

import com.calverex.smart.device.iotcard.bean.RealNameAuthBean;

/** The end of the real-name check before an IoT card's recharge: its result ({@code onResult}) or an error. */
public interface IAuthorizationResultCallback {
    void onResult(RealNameAuthBean authBean);

    void onError(String code, String message);
}
