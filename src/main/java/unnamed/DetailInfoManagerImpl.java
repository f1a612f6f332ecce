package unnamed;

import com.calverex.smart.device.info.sdk.api.IDeviceDetailInfoManager;
import com.calverex.smart.device.info.sdk.bean.DeviceDetailInfo;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.WifiSignalListener;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Builds a device's detail info from the device the SDK holds (address, MAC, time zone) and the
 * Wi-Fi signal the device reports. An unknown device answers null.
 */
public class DetailInfoManagerImpl implements IDeviceDetailInfoManager {

    private IThingDevice device;

    @Override
    public void getDeviceDetailInfo(String devId, Callback callback) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            callback.onResult(null);
            return;
        }
        DeviceDetailInfo info = new DeviceDetailInfo();
        info.ip = bean.getIp();
        info.mac = bean.getMac();
        info.timezone = bean.getTimezoneId();
        info.meta = bean.getMeta();
        device = ThingHomeSdk.newDeviceInstance(devId);
        device.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String signal) {
                try {
                    info.wifiSignal = Integer.valueOf(signal);
                } catch (NumberFormatException e) {
                    info.wifiSignal = null;
                }
                callback.onResult(info);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // An offline device has no signal reading; the rest is still shown.
                callback.onResult(info);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (device != null) {
            device.onDestroy();
            device = null;
        }
    }
}
