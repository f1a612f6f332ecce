package com.calverex.smart.panel.newota.view;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/**
 * Receives a device's firmware list (one entry per firmware module) or the error of the request.
 */
public interface IUpdateInfoParse {
    void onError(String errorCode, String errorMsg);

    void onReceivedInfo(List<UpgradeInfoBean> list);
}
