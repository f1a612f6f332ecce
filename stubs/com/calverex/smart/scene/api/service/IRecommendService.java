// Stand-in for the IoT platform's scene SDK service: the scenes recommended for a home's devices.
package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene;

public interface IRecommendService {

    /** For the devices (ids joined by commas) of the home, the scenes recommended for each. */
    void getRecommendWithDevices(long relationId, String devIds, String from, IResultCallback<DeviceRecommendScene> callback);
}
