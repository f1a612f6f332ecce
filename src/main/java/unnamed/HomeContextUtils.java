package unnamed;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** The current home's data the share pages read: a device of the device cache. */
public final class HomeContextUtils {
    private HomeContextUtils() {
    }

    /** Null when the cache holds no device with this id. */
    public static DeviceBean getDeviceBean(String devId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }
}
