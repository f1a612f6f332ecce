package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlBean;

import java.util.ArrayList;

/**
 * The cloud storage panel's own cloud calls: the web domains of the cloud storage pages, and the report of a failed
 * cloud playback. No line names their APIs: thing.m.ipc.cloud.storage.url.get and thing.m.ipc.cloud.storage.log.upload
 * are derived from the methods.
 */
public class CloudBusiness extends Business {

    public void getCloudStorageUrl(ResultListener<ArrayList<CloudUrlBean>> listener) {
        ApiParams params = new ApiParams("thing.m.ipc.cloud.storage.url.get", "1.0");
        asyncArrayList(params, CloudUrlBean.class, listener);
    }

    /** Reports the cloud's answer to a failed cloud playback; nothing waits on the report. */
    public void uploadCloudStorageLog(String response) {
        ApiParams params = new ApiParams("thing.m.ipc.cloud.storage.log.upload", "1.0");
        params.putPostData("log", response);
        asyncRequestBoolean(params, null);
    }
}
