package com.calverex.smart.camera.devicecontrol.operate;

/** The end of a data point sent to a camera. */
public interface IPublishDpsCallback {
    void onSuccess();

    void onError(String dpId, String errorMsg);
}
