/*
 * Connects camera pages to one device through the home and camera SDKs, created lazily per device
 * id. initialize registers a listener whose callbacks reach two audiences: the owning
 * CameraNotifyEvent, through tellOwner, and the optional OnDeviceChangedListener. Writes go
 * through a lazily made IPC dp helper, and each result becomes an event for the owner. Reads of
 * current values and schemas use the SDK's cached device data. Call initialize before expecting
 * updates; onDestroy unregisters and drops both the device and the helper, so a later call builds
 * fresh instances.
 */
package unnamed;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.WifiSignalListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.Map;

/**
 * The camera device manager on the SDK: data points by code through the camera SDK's dp helper,
 * reports through the device's listener (each changed data point's code to the listener), the
 * Wi-Fi signal posted on the event bus as a CameraDpCodes WIFI_SIGNAL event for the pages.
 */
public class CameraDeviceManager implements IThingMqttCameraDeviceManager {

    /**
     * Keys every SDK lookup and is copied into every event sent to the owner.
     */
    private final String devId;
    /**
     * Receives all events on its onEventMainThread; when null, those events are dropped.
     */
    private final CameraNotifyEvent owner;
    private final OnDeviceChangedListener listener;
    /**
     * Made on first use by device() and nulled by onDestroy.
     */
    private IThingDevice device;
    private IThingIPCDpHelper dpHelper;
    private com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ ptz;

    public CameraDeviceManager(String devId, CameraNotifyEvent owner) {
        this(devId, owner, 0, null);
    }

    /**
     * The type argument is accepted but not stored, so it has no effect.
     */
    public CameraDeviceManager(String devId, CameraNotifyEvent owner, int type, OnDeviceChangedListener listener) {
        this.devId = devId;
        this.owner = owner;
        this.listener = listener;
    }

    private IThingDevice device() {
        // Lazy creation lets disconnect and onDestroy skip the device when nothing ever made it.
        if (device == null) device = ThingHomeSdk.newDeviceInstance(devId);
        return device;
    }

    @Override
    public void initialize() {
        // With no id there is no device to listen to, so nothing is registered.
        if (devId == null) return;
        device().registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                // Only the listener consumes data point updates, so without one the payload is not
                // even parsed.
                if (listener == null) return;
                Map<String, Object> dps = com.alibaba.fastjson.JSON.parseObject(dpStr);
                DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                for (String dpId : dps.keySet()) {
                    // Maps the numeric dp id to its schema code; e.g. an update {"101":…} whose
                    // schema 101 has code basic_flip reaches the listener as "basic_flip", while
                    // an id without a schema entry is passed as the raw id.
                    SchemaBean schema = bean == null || bean.getSchemaMap() == null ? null : bean.getSchemaMap().get(dpId);
                    listener.onDeviceDpUpdate(schema == null ? dpId : schema.code);
                }
            }

            @Override
            public void onRemoved(String id) {
                // The owner always hears of removal first, then the listener; status is 0 because
                // removal carries no state.
                tellOwner(CameraDpCodes.DpCategory.DEVICE_REMOVE, 0);
                if (listener != null) listener.onDeviceRemoved();
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                // The online flag is encoded as status 1 or 0 for the owner.
                tellOwner(CameraDpCodes.DpCategory.DEVICE_STATUS, online ? 1 : 0);
                if (listener != null) listener.onDeviceStatusChanged(online);
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
                tellOwner(CameraDpCodes.DpCategory.NETWORK_STATUS, status ? 1 : 0);
                if (listener != null) listener.onDeviceNetworkStatusChanged(status);
            }

            @Override
            public void onDevInfoUpdate(String id) {
                tellOwner(CameraDpCodes.DpCategory.DEVICE_UPDATE, 0);
                if (listener != null) listener.onDeviceInfoUpdate();
            }
        });
    }

    /** The device's changes go to the page's model that owns this manager (its camera events). */
    private void tellOwner(CameraDpCodes.DpCategory category, int status) {
        // Status events use this int overload, while request answers use the Object overload
        // below, which adds the owner's identity hash.
        if (owner != null) owner.onEventMainThread(new CameraDpCodes(category, devId, status));
    }

    @Override
    public void disconnect() {
        // Only unregisters the listener; the device object stays usable until onDestroy.
        if (device != null) device.unRegisterDevListener();
    }

    @Override
    public void onDestroy() {
        // The listener must be removed before the device is destroyed, and both fields are nulled
        // so later calls recreate them.
        disconnect();
        if (device != null) device.onDestroy();
        device = null;
        if (dpHelper != null) dpHelper.onDestroy();
        dpHelper = null;
    }

    @Override
    public IThingDevice v0() {
        // Returns null rather than creating a device for a null id.
        return devId == null ? null : device();
    }

    @Override
    public com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ y3() {
        // Cached after the first lookup, for the manager's lifetime; onDestroy does not clear it.
        if (ptz == null) ptz = ThingIPCSdk.getPTZInstance(devId);
        return ptz;
    }

    @Override
    public void requestWifiSignal() {
        device().requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String signal) {
                // The signal goes on the global event bus rather than to the owner, so any
                // subscriber receives it; errors are ignored and post nothing.
                ThingSmartSdk.getEventBus().post(new CameraDpCodes(CameraDpCodes.ActionType.WIFI_SIGNAL, signal));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void requestApMode() {
        // Both success and failure answer the owner as IPC_AP_MODE, with a null payload on
        // failure, so a waiting page always gets a reply.
        H2("ipc_ap_mode", new com.calverex.smart.android.camera.sdk.callback.IQueryDpsCallback<Object>() {
            @Override
            public void onQueryDpsSuccess(String dpId, Object value) {
                tellOwner(CameraDpCodes.DpCategory.IPC_AP_MODE, value);
            }

            @Override
            public void onQueryDpsFail(String dpId, String code, String error) {
                tellOwner(CameraDpCodes.DpCategory.IPC_AP_MODE, null);
            }
        }, Object.class);
    }

    /** The switch's result, as the camera answers it: the sent ap_enable with errcode 0 when taken, 1 when refused. */
    @Override
    public void publishApConfig(String config) {
        // Built before publishing so both callbacks report the same ap_enable, e.g. config
        // {"ap_enable":true} yields {"ap_enable":true,"errcode":0} on success.
        com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        result.put("ap_enable", com.alibaba.fastjson.JSON.parseObject(config).get("ap_enable"));
        publishDps("ipc_ap_mode", config, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                result.put("errcode", 0);
                tellOwner(CameraDpCodes.DpCategory.IPC_AP_SWITCH, result.toJSONString());
            }

            @Override
            public void onError(String code, String error) {
                result.put("errcode", 1);
                tellOwner(CameraDpCodes.DpCategory.IPC_AP_SWITCH, result.toJSONString());
            }
        });
    }

    @Override
    public void publishPirValue(int value) {
        // The level is sent as a string, and the same string is echoed back to the owner on
        // success.
        String level = String.valueOf(value);
        // Same lazy helper creation as publishDps, so either method may come first.
        if (dpHelper == null) dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
        dpHelper.publishDps("pir_switch", level, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Failure carries the SDK's code and message so the owner can show them.
                if (owner != null) owner.onEventMainThread(new CameraDpCodes(CameraDpCodes.DpCategory.IPC_PIR, devId, System.identityHashCode(owner), code, error));
            }

            @Override
            public void onSuccess() {
                if (owner != null) owner.onEventMainThread(new CameraDpCodes(CameraDpCodes.DpCategory.IPC_PIR, devId, 1, System.identityHashCode(owner), level));
            }
        });
    }

    /** The old motion detection page's times sent to the camera; the owner is told whether the camera took them. */
    @Override
    public void setMotionTimePiece(String timePiece) {
        publishDps("motion_timer_setting", timePiece, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                // Status 1 means the camera accepted the times and 0 means it refused them, under
                // the same MOTION_MONITOR/TIME_PIECE tags.
                if (owner != null) owner.onEventMainThread(new CameraDpCodes(CameraDpCodes.DpCategory.MOTION_MONITOR, CameraDpCodes.DpKind.TIME_PIECE, devId, 1));
            }

            @Override
            public void onError(String code, String error) {
                if (owner != null) owner.onEventMainThread(new CameraDpCodes(CameraDpCodes.DpCategory.MOTION_MONITOR, CameraDpCodes.DpKind.TIME_PIECE, devId, 0));
            }
        });
    }

    /** An answer to the owning model's own request: tagged with the model (its identity hash), the answer as payload. */
    private void tellOwner(CameraDpCodes.DpCategory category, Object payload) {
        // The identity hash lets an owner recognise answers to its own request among events for
        // the same device.
        if (owner != null) owner.onEventMainThread(new CameraDpCodes(category, devId, 0, System.identityHashCode(owner), payload));
    }

    @Override
    public boolean querySupportByDPCode(String dpCode) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        // Without cached device data no code can be confirmed, so support is reported as absent.
        if (bean == null || bean.getSchemaMap() == null) return false;
        for (SchemaBean schema : bean.getSchemaMap().values()) {
            // A linear scan over the schema entries, matching on code rather than dp id.
            if (dpCode.equals(schema.code)) return true;
        }
        return false;
    }

    @Override
    public <T> T querySchemaByDPCode(String dpCode, Class<T> type) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null || bean.getSchemaMap() == null) return null;
        for (SchemaBean schema : bean.getSchemaMap().values()) {
            // The first schema with a matching code has its property JSON parsed into the
            // requested type.
            if (dpCode.equals(schema.code)) return com.alibaba.fastjson.JSON.parseObject(schema.property, type);
        }
        return null;
    }

    @Override
    public <T> T getDpValue(String dpCode, Class<T> type) {
        // Reads the cached current value by code without asking the camera.
        return DpStaticHelper.getCurrentValue(devId, dpCode, type);
    }

    @Override
    public void publishDps(String dpCode, Object value, IPublishDpsCallback callback) {
        if (dpHelper == null) dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
        // Adapts the SDK callback to the caller's; a null callback sends the value with no report.
        dpHelper.publishDps(dpCode, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
