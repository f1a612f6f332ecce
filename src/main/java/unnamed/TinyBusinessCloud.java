package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * What the tiny-business use cases share: a tiny device is a Bluetooth-only device (its cloud link goes through the
 * phone); the cloud API names (thing.m.device.tiny.*, thing.m.device.third.control.list) are derived from the callers.
 */
final class TinyBusinessCloud {
    static final String API_STOP = "thing.m.device.tiny.stop";
    static final String API_ACTIVATE = "thing.m.device.tiny.activate";
    static final String API_THIRD_CONTROLS = "thing.m.device.third.control.list";

    static final Business BUSINESS = new Business();

    private TinyBusinessCloud() {
    }

    static boolean isTinyDevice(String devId) {
        DeviceBean bean = devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return bean != null && bean.isSingleBle();
    }

    /** The phone reaches the device over Bluetooth right now. */
    static boolean isNearby(String devId) {
        IThingBlePlugin plugin = PluginManager.service(IThingBlePlugin.class);
        IThingBleManager manager = plugin == null ? null : plugin.getThingBleManager();
        return manager != null && manager.isBleLocalOnlineByMaster(devId);
    }

    static String errorCode(BusinessResponse response) {
        return response == null ? null : response.getErrorCode();
    }

    static String errorMsg(BusinessResponse response) {
        return response == null ? null : response.getErrorMsg();
    }
}
