package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.mqtt.IThingMqttServer;
import com.calverex.smart.sdk.ThingSdk;

import java.io.File;

/** Where a device's log is kept on the phone, and whether the cloud's MQTT channel is up to fetch one. */
public final class DeviceLogUtils {

    private DeviceLogUtils() {
    }

    /** The folder of the device's log files, in the app's files. */
    public static String getDeviceLogPath(String devId) {
        return new File(new File(ThingSdk.getApplication().getFilesDir(), "device_log"), String.valueOf(devId)).getPath();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** Whether the MQTT connection to the cloud is up. */
    public static boolean isMqOnline() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        IThingMqttServer server = plugin == null ? null : plugin.getServerInstance();
        return server != null && server.isServerConnect();
    }
}
