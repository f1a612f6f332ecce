package com.calverex.smart.activator.core.kit.active.resumeactive;

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean;
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;

import java.util.List;

import unnamed.ResumeActiveBean;

/** An activation that takes more devices while it runs (a) and may list the Wi-Fi networks a device hears (b). */
public interface IDeviceActiveResumeExt {
    void a(ResumeActiveBean bean);

    void b(WifiInfoRequestBean bean, IResultResponse<List<ThingActiveWifiInfoBean>> response);
}
