package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the phone keeps for each camera, one preference file a camera: e.g. "localStorage", the bits of
 * its SD card playback abilities (speeds, download, delete by day ...).
 */
public final class DeviceStorageManager {
    private static final DeviceStorageManager INSTANCE = new DeviceStorageManager();

    public static DeviceStorageManager getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getDeviceCache(String devId) {
        Context context = AppContext.getContext();
        if (context == null || devId == null) return null;
        return context.getSharedPreferences("camera_device_" + devId, Context.MODE_PRIVATE);
    }
}
