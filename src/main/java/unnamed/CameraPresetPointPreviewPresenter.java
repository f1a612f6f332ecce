/*
 * Drives one camera preview page. The constructor finds the device, creates a P2P object and
 * connects at once. A successful connect leads straight into startPreview. The connected and
 * playing flags then decide whether retry, resume and pause reconnect, restart or stop the stream.
 * Pan-tilt calls look up a data point by its code in the device's schema map and publish the value
 * under that point's id. Delete posts the device id and point name, and closes the hosting
 * activity on success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.example.smarthome.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * A preset point's page: the camera's live picture over its P2P session, pan-tilt moves on its
 * ptz_control/ptz_stop data points, and the point's removal from the cloud (the menu;
 * thing.m.ipc.preset.point.delete, derived from the page: no line names it). No line gives a zoom
 * (focus) data point, so the lens's zoom is never offered.
 */
public class CameraPresetPointPreviewPresenter extends Business {
    static final String API_DELETE = "thing.m.ipc.preset.point.delete";
    /**
     * This clarity value is passed to every startPreview call on this page.
     */
    private static final int CLARITY_HD = 4;

    private final Context context;
    private final String devId;
    private final CameraPresetPointPreviewContract.ICameraPresetPointPreviewView view;
    /**
     * This is null when the IPC core or the device bean was missing at construction. Each later
     * P2P call is guarded, either by a null check or by the connected and playing flags, which
     * only this object's callbacks set.
     */
    private final IThingSmartCameraP2P<Object> cameraP2P;
    /**
     * The name delete falls back to when the menu passes null; it stays null until initPoint runs.
     */
    private String point;
    /**
     * Set by the connect callbacks and cleared in onDestroy; doRetry reads it to choose between
     * restarting the preview and a full reconnect.
     */
    private boolean connected;
    /**
     * This is true only after startPreview succeeds. onPause clears it before stopping, so a
     * second pause does nothing.
     */
    private boolean playing;

    public CameraPresetPointPreviewPresenter(Context context, String devId, CameraPresetPointPreviewContract.ICameraPresetPointPreviewView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        // Because of the short circuit, createCameraP2P runs only when both the core and the
        // device bean exist.
        this.cameraP2P = core != null && deviceBean() != null ? core.createCameraP2P(devId) : null;
        // Connecting starts inside the constructor, so the view must already accept loading,
        // offline or error calls.
        checkDeviceOnline();
    }

    private DeviceBean deviceBean() {
        // The bean is fetched again on every call, so the online state and the schema follow the
        // latest cached device data.
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public int getSdkProvider() {
        return CameraConstant.getSdkProvider(deviceBean());
    }

    public void initPoint(String name) {
        point = name;
    }

    private void checkDeviceOnline() {
        DeviceBean bean = deviceBean();
        // Any one of these conditions shows the offline state, and no connect is tried.
        if (cameraP2P == null || bean == null || !bean.getIsOnline()) {
            view.noDeviceOnline();
            return;
        }
        view.showVideoLoading(1, R.string.camera_panel_connecting);
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                connected = true;
                // Preview starts only from a successful connect.
                startPreview();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connected = false;
                // With connected false, the next doRetry goes back through checkDeviceOnline.
                view.errorCameraLiveUI(R.string.camera_panel_connect_failed, R.string.camera_loading_retry);
            }
        });
    }

    private void startPreview() {
        view.showVideoLoading(1, R.string.camera_panel_loading);
        cameraP2P.startPreview(CLARITY_HD, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playing = true;
                view.hideVideoLoading();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                playing = false;
                // connected stays true, so doRetry will only retry startPreview.
                view.errorMonitorUI(R.string.camera_panel_preview_failed, R.string.camera_loading_retry);
            }
        });
    }

    public void generateMonitor(Object monitor) {
        if (cameraP2P != null && monitor != null) {
            cameraP2P.generateCameraView(monitor);
        }
    }

    public void doRetry() {
        if (connected) {
            startPreview();
        } else {
            checkDeviceOnline();
        }
    }

    public void onResume() {
        if (connected && !playing) {
            startPreview();
        }
    }

    public void onPause() {
        if (playing) {
            playing = false;
            // The stop result is not observed.
            cameraP2P.stopPreview(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraP2P != null) {
            // The session is disconnected even while a preview is still playing.
            cameraP2P.disconnect(null);
        }
        // Both flags are reset so a later onResume does not restart the preview.
        connected = false;
        playing = false;
    }

    public boolean isSupportPTZ() {
        return schema("ptz_control") != null;
    }

    /**
     * Which moves the camera's ptz_control range allows: 0 all, 1 left and right only, 2 up and
     * down only, -1 neither.
     */
    public int getPtzSupportMode() {
        // For example, if the range string holds the quoted LEFT and RIGHT values but lacks DOWN,
        // leftRight is true and upDown is false, so the result is 1.
        SchemaBean s = schema("ptz_control");
        if (s == null) {
            return -1;
        }
        // A missing property becomes an empty string, so both checks fail and the result is -1.
        String range = s.property == null ? "" : s.property;
        // Quoting each value stops it matching inside a longer one. An axis counts only when both
        // of its directions appear.
        boolean upDown = range.contains("\"" + PTZDirection.UP.getDpValue() + "\"") && range.contains("\"" + PTZDirection.DOWN.getDpValue() + "\"");
        boolean leftRight = range.contains("\"" + PTZDirection.LEFT.getDpValue() + "\"") && range.contains("\"" + PTZDirection.RIGHT.getDpValue() + "\"");
        if (upDown && leftRight) return 0;
        if (leftRight) return 1;
        if (upDown) return 2;
        return -1;
    }

    public boolean isSupportFocus() {
        // Always false, matching setFocus and stopFocus below, which publish nothing.
        return false;
    }

    public void setFocus(FocusMode mode) {
    }

    public void stopFocus() {
    }

    public void setPointDirection(PTZDirection direction) {
        // isSupportPTZ ensures that the ptz_control schema exists, so publish finds its id.
        if (direction != null && isSupportPTZ()) {
            publish("ptz_control", direction.getDpValue());
        }
    }

    public void stopPTZ() {
        // Both schemas are checked because publish reads the id of the schema it looks up.
        if (isSupportPTZ() && schema("ptz_stop") != null) {
            publish("ptz_stop", true);
        }
    }

    /** The menu removes the point from the camera's preset points, then closes the page. */
    public void handleMenuClick(String name) {
        ApiParams params = new ApiParams(API_DELETE, "1.0");
        params.putPostData("devId", devId);
        // A null menu argument falls back to the name given to initPoint.
        params.putPostData("name", name == null ? point : name);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                // When there is no response, an empty message is toasted.
                IconToastUtils.showToast(context, response == null ? "" : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                // Only an Activity context is finished; with any other context the page stays
                // open.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Scans the schema map's values and returns the first whose code matches. It returns null when
     * the bean or the map is missing, or when nothing matches.
     */
    private SchemaBean schema(String code) {
        DeviceBean bean = deviceBean();
        if (bean == null || bean.schemaMap == null) {
            return null;
        }
        for (SchemaBean s : bean.schemaMap.values()) {
            if (code.equals(s.code)) {
                return s;
            }
        }
        return null;
    }

    private void publish(String code, Object value) {
        SchemaBean s = schema(code);
        JSONObject dps = new JSONObject();
        // The payload is a one-entry map from the schema id to the value. Callers must have
        // confirmed that the schema exists.
        dps.put(s.id, value);
        ThingHomeSdk.newDeviceInstance(devId).publishDps(dps.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Publish errors are toasted, and success is ignored.
                IconToastUtils.showToast(context, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
