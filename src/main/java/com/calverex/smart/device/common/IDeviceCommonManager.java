package com.calverex.smart.device.common;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;

/**
 * Device requests shared by several pages, handed out by DeviceBusinessDataManager.
 */
public interface IDeviceCommonManager {

    /** The cloud's agreement and help links of the device pages, by key (e.g. migration_help_url). */
    void getServiceAgreement(Business.ResultListener<JSONObject> listener);

    /** Cancels the requests still running. */
    void onDestroy();
}
