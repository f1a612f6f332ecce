package com.calverex.smart.ipc.panel.api.playback.banner;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

/**
 * The cloud storage banner of a camera's pages, from the cloud. No line names its API:
 * thing.m.ipc.cloud.banner.get is derived from getCloudBannerInfo.
 */
public class CameraCloudBannerApi extends Business {
    public void getCloudBannerInfo(String devId, ResultListener<CameraCloudBannerBean> listener) {
        ApiParams params = new ApiParams("thing.m.ipc.cloud.banner.get", "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, CameraCloudBannerBean.class, listener);
    }
}
