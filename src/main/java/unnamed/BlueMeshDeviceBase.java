/*
 * Base for mesh device types: subclasses supply removeDevice, group and SIG mesh lookups go
 * through MeshSdkHelper, and the device id is set from outside before use.
 */
package unnamed;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.SigMeshBean;

public abstract class BlueMeshDeviceBase {

    protected long deviceId;

    abstract void removeDevice(String id, ISingleDeviceRemoveResultCallback callback);

    IThingBlueMeshGroup getMeshGroup(long groupId) {
        return MeshSdkHelper.getMeshGroup(groupId);
    }

    SigMeshBean getSigMeshBean(String id) {
        // With no SIG mesh manager available, the lookup yields null instead of failing.
        ISigMeshManager manager = MeshSdkHelper.getSigMeshManager();
        if (manager == null) {
            return null;
        }
        return manager.getSigMeshBean(id);
    }

    IThingBlueMeshGroup getMeshGroupByHub(long hubId) {
        return MeshSdkHelper.getMeshGroupByHub(hubId);
    }

    /**
     * Both checks answer false unless a subclass overrides them.
     */
    boolean checkSigMeshSupport(String id) {
        return false;
    }

    boolean hasMeshNode(String id) {
        return false;
    }

    public void setDeviceId(long id) {
        this.deviceId = id;
    }
}
