package unnamed;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** The device that stands for a group whose members all take the same commands. */
public final class GroupDeviceUtils {
    private GroupDeviceUtils() {
    }

    /** The group's first member device (its panel serves the whole group); null for none. */
    public static DeviceBean getGroupDevice(GroupBean groupBean) {
        if (groupBean == null) {
            return null;
        }
        List<DeviceBean> devices = DeviceCacheAccessor.getInstance().getDataCache().getGroupDeviceList(groupBean.getId());
        if (devices == null) {
            return null;
        }
        for (DeviceBean device : devices) {
            if (device != null) {
                return device;
            }
        }
        return null;
    }
}
