// Stand-in for the IoT platform SDK's IBleMeshManager: the BLE meshes of a home.
package com.calverex.smart.android.blemesh.ble;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.BlueMeshBean;

public interface IBleMeshManager {
    void createBleMesh(long homeId, IThingResultCallback<BlueMeshBean> callback);
}
