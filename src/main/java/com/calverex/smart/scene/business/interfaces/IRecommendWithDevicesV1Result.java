package com.calverex.smart.scene.business.interfaces;

import com.calverex.smart.scene.model.recommend.DeviceRecommendScene;

/** Told the scenes recommended for devices, or why none came. */
public interface IRecommendWithDevicesV1Result {
    void onResult(DeviceRecommendScene result);

    void onError(String errorCode, String errorMessage);
}
