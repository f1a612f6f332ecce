package unnamed;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;

/** Reads a per-device configuration value, kept in the device's meta map. */
public final class DeviceConfigHelper {

    private DeviceConfigHelper() {
    }

    /** The value under key as text, or null when the device or the value is absent. */
    public static String getConfigValue(String key, DeviceBean deviceBean) {
        if (deviceBean == null) {
            return null;
        }
        Map<String, Object> meta = deviceBean.getMeta();
        Object value = meta == null ? null : meta.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
