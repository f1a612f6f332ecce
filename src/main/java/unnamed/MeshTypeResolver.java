package unnamed;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/**
 * The mesh a device's (or its group's) timers run in: 1 a Bluetooth mesh, 2 a SIG mesh, 0 none
 * (Wi-Fi and the rest). A group is looked at through its devices when the device is not known.
 */
public final class MeshTypeResolver {

    private MeshTypeResolver() {
    }

    public static int resolve(Long groupId, String devId) {
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null && groupId != null && groupId > 0) {
            GroupBean group = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
            if (group != null && group.getDeviceBeans() != null && !group.getDeviceBeans().isEmpty()) {
                device = group.getDeviceBeans().get(0);
            }
        }
        if (device == null) {
            return 0;
        }
        if (device.isSigMesh()) {
            return 2;
        }
        return device.isBleMesh() ? 1 : 0;
    }
}
