// Stand-in for the IoT platform SDK's IThingMatterFabricManager: the access control lists and fabrics of Matter devices.
package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public interface IThingMatterFabricManager {
    void notifyAccessControlList(String devId, IThingResultCallback<Boolean> callback);

    void writeAccessControlList(String devId, IThingResultCallback<Boolean> callback);

    /** Sets up the home's fabric (fabricId: the home's id) on this phone. */
    void initFabric(android.content.Context context, long fabricId, IThingResultCallback<Boolean> callback);

    /** Each device's fabric node: whether this phone's controller may control it. */
    void getDevicesFabricNodes(java.util.Set<String> devIds, IThingDataCallback<java.util.ArrayList<com.calverex.smart.sdk.bean.DeviceNodeBean>> callback);

    /** Whether the device already holds as many fabrics (controllers) as it can. */
    void isBeyondFabricLimit(String devId, IThingResultCallback<Boolean> callback);
}
