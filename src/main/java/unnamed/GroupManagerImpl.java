/*
 * Implements IDeviceGroupManager on the network Business base class. getMeshGroupLocalId posts the
 * mesh data and the type to the mesh-group local-id API, and the reply comes back as a string
 * through the listener.
 */
package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.device.group.IDeviceGroupManager;

/**
 * The group manager DeviceBusinessDataManager hands out: each call is one cloud API request.
 */
public class GroupManagerImpl extends Business implements IDeviceGroupManager {

    @Override
    public void getMeshGroupLocalId(String netData, String type, ResultListener<String> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.device.mesh.group.localid", "1.0");
        params.putPostData("meshId", netData);
        params.putPostData("type", type);
        asyncRequestString(params, listener);
    }
}
