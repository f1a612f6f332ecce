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

    /** Renames a mesh sub-device; no mesh network exists here, so it always fails. */
    /** Data points (JSON) to a mesh node: no mesh network here. */
    default void publishDps(String nodeId, String category, String dps, IResultCallback callback) {
        if (callback != null) callback.onError("MESH_NOT_SUPPORTED", "no mesh network");
    }

    /** Data points (JSON) to a mesh group by its local id: no mesh network here. */
    default void publishGroupDps(String localId, String category, String dps, IResultCallback callback) {
        if (callback != null) callback.onError("MESH_NOT_SUPPORTED", "no mesh network");
    }

    default void renameMeshSubDev(String devId, String name, IResultCallback callback) {
        if (callback != null) callback.onError("MESH_NOT_SUPPORTED", "no mesh network");
    }
}
