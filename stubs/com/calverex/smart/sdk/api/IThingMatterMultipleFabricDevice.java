// Stand-in for the IoT platform SDK's IThingMatterMultipleFabricDevice: the fabrics (controllers) a Matter device belongs to.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.OperationalFabricInfo;

import java.util.List;

public interface IThingMatterMultipleFabricDevice {
    void readFabrics(IThingDataCallback<List<OperationalFabricInfo>> callback);

    void removeFabric(int fabricIndex, IThingDataCallback<Integer> callback);

    /** Releases the device instance. */
    void onDestroy();
}
