package com.calverex.smart.camera.ipccamerasdk.cloud;

/** A camera's cloud storage (its recordings kept in the cloud). */
public interface IThingCloudCamera {

    /**
     * The camera's cloud storage page configuration from the cloud (its "url"; no line names the API: asked
     * for by this method's name, which the stand-in cloud refuses).
     */
    default void getCloudStorageUrlConfig(boolean isNewPage, String homeId, String devId, String extra, String lang,
            com.calverex.smart.android.network.Business.ResultListener<com.alibaba.fastjson.JSONObject> listener) {
        com.calverex.smart.android.base.ApiParams params =
                new com.calverex.smart.android.base.ApiParams("getCloudStorageUrlConfig", "1.0");
        params.putPostData("homeId", homeId);
        params.putPostData("devId", devId);
        params.putPostData("lang", lang);
        new com.calverex.smart.android.network.Business().asyncRequest(params, listener);
    }

    /**
     * The camera's cloud storage service state from the cloud. No line names its API:
     * thing.m.ipc.cloud.service.status is derived from this method's name.
     */
    default void queryCloudServiceStatus(String devId,
            com.calverex.smart.home.sdk.callback.IThingResultCallback<com.calverex.smart.android.camera.sdk.bean.CloudStatusBean> callback) {
        com.calverex.smart.android.base.ApiParams params =
                new com.calverex.smart.android.base.ApiParams("thing.m.ipc.cloud.service.status", "1.0");
        params.putPostData("devId", devId);
        new com.calverex.smart.android.network.Business().asyncRequest(params, com.calverex.smart.android.camera.sdk.bean.CloudStatusBean.class,
                new com.calverex.smart.android.network.Business.ResultListener<com.calverex.smart.android.camera.sdk.bean.CloudStatusBean>() {
                    @Override
                    public void onFailure(com.calverex.smart.android.network.http.BusinessResponse response,
                            com.calverex.smart.android.camera.sdk.bean.CloudStatusBean bean, String apiName) {
                        callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse response,
                            com.calverex.smart.android.camera.sdk.bean.CloudStatusBean bean, String apiName) {
                        callback.onSuccess(bean);
                    }
                });
    }
}
