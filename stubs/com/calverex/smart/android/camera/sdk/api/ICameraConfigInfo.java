// Stand-in for the IoT platform SDK's ICameraConfigInfo: what a camera supports.
package com.calverex.smart.android.camera.sdk.api;

public interface ICameraConfigInfo {
    String getRawDataJsonStr();

    boolean isSupportPickup();

    float getMaxScaleFactor();

    boolean isSupportChangeTalkBackMode();

    void queryCameraConfig(String devId, Object callback);
}
