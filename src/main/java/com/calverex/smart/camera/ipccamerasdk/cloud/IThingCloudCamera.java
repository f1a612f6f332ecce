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
}
