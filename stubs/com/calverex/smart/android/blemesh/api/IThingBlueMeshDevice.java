// Stand-in for the IoT platform SDK's IThingBlueMeshDevice: the devices of one BLE mesh.
package com.calverex.smart.android.blemesh.api;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingBlueMeshDevice {
    DeviceBean getMeshSubDevBeanByNodeId(String nodeId);

    void registerMeshDevListener(IMeshDevListener listener);

    void unRegisterMeshDevListener();

    void queryAllOnLineStatusByLocal(IResultCallback callback);

    void onDestroy();
}
