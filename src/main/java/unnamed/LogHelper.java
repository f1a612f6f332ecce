package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.file.uploader.bean.FileUploadResult;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;

import java.io.File;
import java.util.Map;

/** The device log upload's helpers: MQTT orders to the device, the panel's log file and the file upload. */
public final class LogHelper {

    private static final String TAG = "DEVICE_LOG";

    private LogHelper() {
    }

    /** Sends the device an MQTT order of the given protocol. */
    public static void sendMqttOrder(String devId, Map<String, Object> order, int protocol) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin == null) return;
        plugin.getMqttChannelInstance().sendDeviceMqttMessage(devId, order, protocol, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "mqtt order " + protocol + " failed: " + code + " " + error);
            }

            @Override
            public void onSuccess() {
                L.i(TAG, "mqtt order " + protocol + " sent");
            }
        });
    }

    /** Whether the log upload is switched off for this app (it is not). */
    public static boolean isLogUploadBlocked() {
        return false;
    }

    /** The device panel's log file, in the app's files. */
    public static String getPanelLogPath(String devId) {
        return new File(new File(ThingSdk.getApplication().getFilesDir(), "panel_log"), devId + ".log").getPath();
    }

    /** Whether there is nothing to upload: no file, or an empty one. */
    public static boolean isFileEmpty(File file) {
        return file == null || !file.exists() || file.length() == 0;
    }

    /** Uploads a log file to the cloud's file store; the answer is the address it is filed under. */
    public static void uploadFile(File file, IThingResultCallback<FileUploadResult> callback) {
        ThingApiParams params = new ThingApiParams("thing.m.app.log.upload", "1.0");
        params.putPostData("fileName", file.getName());
        params.putPostData("size", file.length());
        new Business().asyncRequest(params, FileUploadResult.class, new Business.ResultListener<FileUploadResult>() {
            @Override
            public void onFailure(BusinessResponse response, FileUploadResult result, String apiName) {
                callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, FileUploadResult result, String apiName) {
                callback.onSuccess(result);
            }
        });
    }
}
