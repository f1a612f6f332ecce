package com.calverex.netdiagnosis.model;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.panel.usecase.panelmore.bean.DevInfoBean;
import com.calverex.smart.panel.usecase.panelmore.bean.RssiExtremityBean;

/** The device network check's cloud requests: each call is one API request. */
public class UploadLogBusiness extends Business {

    private static ThingApiParams params(String api, String devId) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    /** The device as the cloud holds it (its meta says whether it uploads its log). */
    public void queryDevInfo(String devId, ResultListener<DevInfoBean> listener) {
        asyncRequest(params("thing.m.device.get", devId), DevInfoBean.class, listener);
    }

    /** The signal strength under which the device's Wi-Fi counts as weak. */
    public void queryRssiExtremity(String devId, ResultListener<RssiExtremityBean> listener) {
        asyncRequest(params("thing.m.device.rssi.extremity", devId), RssiExtremityBean.class, listener);
    }

    /** Files an uploaded log's address with the device (type 1 the panel's log, 3 the device's). */
    public void saveUploadLogUrl(String devId, String bizUrl, int type, ResultListener<Boolean> listener) {
        ThingApiParams params = params("thing.m.device.log.url.save", devId);
        params.putPostData("bizUrl", bizUrl);
        params.putPostData("type", type);
        asyncRequestBoolean(params, listener);
    }
}
