package com.calverex.smart.camera.middleware.cloud;

/** Told a cloud storage request's failure as the cloud manager maps it (CameraCloudManager.reportCloudError: 10110, 10001 ...). */
public interface ICloudCacheManagerCallback {
    void onError(int errorCode);
}
