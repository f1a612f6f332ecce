package com.calverex.smart.activator.core.kit.active.resumeactive;

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean;
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;

import java.util.List;

import unnamed.ResumeActiveBean;

/** An activation that takes more devices while it runs (resumeActive) and may list the Wi-Fi networks a device hears (requestWifiList). */
public interface IDeviceActiveResumeExt {
    void resumeActive(ResumeActiveBean bean);

    void requestWifiList(WifiInfoRequestBean bean, IResultResponse<List<ThingActiveWifiInfoBean>> response);
}
