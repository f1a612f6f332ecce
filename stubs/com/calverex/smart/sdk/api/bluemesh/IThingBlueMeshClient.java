// Stand-in for the IoT platform SDK's BLE mesh client (what ThingHomeSdk.getThingBlueMeshClient()
// hands out): joins the phone to a mesh network.
package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.BlueMeshBean;

public interface IThingBlueMeshClient {
    void initMesh(String meshId, IResultCallback callback);

    void destroyMesh(String meshId);

    MeshClientStatusEnum getStatus();

    void startClient(BlueMeshBean mesh, long searchTimeMs);

    void stopClient();

    void stopSearch();
}
