package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CruiseMode;
import unnamed.CruiseTimeMode;
import unnamed.CruiseTimeType;
import unnamed.FocusMode;

/**
 * The black panel's lower part: the camera's cloud storage state, its pan-tilt moves and zoom, its
 * collection points and cruise, all on the camera's data points through the SDK's pan-tilt helper
 * (each report is told to the page). The tree names ptz_control/ptz_stop, motion_tracking and
 * basic_private; the cruise, zoom and memory point codes below are ours (no line names them), so a
 * camera without them is offered none of those rows. The collection points and the cloud storage
 * state are asked of the cloud (thing.m.ipc.memory.point.list and thing.m.ipc.cloud.storage.service.get,
 * derived from getPoints and getCloudServiced: no line names them).
 */
public class CameraCloudPlatformPresenter extends Business {
    static final String DP_CRUISE_SWITCH = "cruise_switch";
    static final String DP_CRUISE_MODE = "cruise_mode";
    static final String DP_CRUISE_TIME_MODE = "cruise_time_mode";
    static final String DP_CRUISE_TIME = "cruise_time";
    static final String DP_CRUISE_STATUS = "cruise_status";
    static final String DP_MEMORY_POINT = "memory_point_set";
    static final String DP_MOTION_TRACKING = "motion_tracking";
    private static final String DP_ZOOM = "zoom_control";
    private static final String DP_ZOOM_STOP = "zoom_stop";
    private static final String DP_PRIVATE = "basic_private";
    static final String API_POINTS = "thing.m.ipc.memory.point.list";
    private static final String API_CLOUD_SERVICE = "thing.m.ipc.cloud.storage.service.get";
    /** No cloud storage bought: the purchase view. */
    private static final int CLOUD_NOT_BOUGHT = 10001;
    /** The cloud could not be asked: retry. */
    private static final int CLOUD_NETWORK_ERROR = 10006;

    private final Context context;
    private final String devId;
    private final ICameraCloudPlatformView view;
    private final IThingIPCPTZ ptz;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean localRequest;
    private boolean showToast;

    private final IThingIPCPTZListener listener = new IThingIPCPTZListener() {
        @Override
        public void onPTZDeviceDpUpdate(String dpCode) {
            onDpUpdate(dpCode);
        }
    };

    public CameraCloudPlatformPresenter(Context context, String devId, ICameraCloudPlatformView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        this.ptz = ThingIPCSdk.getPTZInstance(devId);
        ptz.addPTZListener(listener);
    }

    private DeviceBean deviceBean() {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public boolean isPTZ() {
        return ptz.querySupportByDPCode("ptz_control");
    }

    public boolean isDeviceShare() {
        DeviceBean bean = deviceBean();
        return bean != null && bean.isShare;
    }

    public boolean isOnline() {
        DeviceBean bean = deviceBean();
        return bean != null && bean.getIsOnline();
    }

    public boolean isShowCollection() {
        return ptz.querySupportByDPCode(DP_MEMORY_POINT);
    }

    public boolean isShowCruiseSet() {
        return ptz.querySupportByDPCode(DP_CRUISE_MODE) || ptz.querySupportByDPCode(DP_CRUISE_TIME_MODE);
    }

    public boolean isSupportCruise() {
        return ptz.querySupportByDPCode(DP_CRUISE_SWITCH);
    }

    public boolean isSupportCruiseState() {
        return ptz.querySupportByDPCode(DP_CRUISE_STATUS);
    }

    public boolean isSupportMovingTrack() {
        return ptz.querySupportByDPCode(DP_MOTION_TRACKING);
    }

    public boolean isSupportFocus() {
        return ptz.querySupportByDPCode(DP_ZOOM);
    }

    /** Tells the page the camera's cruise and tracking state as it stands. */
    public void getCruiseState() {
        for (String code : new String[]{DP_CRUISE_STATUS, DP_CRUISE_SWITCH, DP_CRUISE_MODE, DP_CRUISE_TIME_MODE, DP_MOTION_TRACKING}) {
            if (ptz.querySupportByDPCode(code)) {
                onDpUpdate(code);
            }
        }
    }

    /** The camera's collection points, as the cloud keeps them (none when it does not answer). */
    public void getPoints() {
        loadPoints(this, devId, view::notifyPointList);
    }

    static void loadPoints(Business business, String devId, java.util.function.Consumer<List<CollectionPointBean>> points) {
        ApiParams params = new ApiParams(API_POINTS, "1.0");
        params.putPostData("devId", devId);
        business.asyncArrayList(params, CollectionPointBean.class, new ResultListener<ArrayList<CollectionPointBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<CollectionPointBean> result, String apiName) {
                points.accept(Collections.emptyList());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<CollectionPointBean> result, String apiName) {
                points.accept(result == null ? Collections.emptyList() : result);
            }
        });
    }

    /** The camera's cloud storage: not bought, in service, expired, or not asked (a retry). */
    public void getCloudServiced() {
        ApiParams params = new ApiParams(API_CLOUD_SERVICE, "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, com.alibaba.fastjson.JSONObject.class, new ResultListener<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, com.alibaba.fastjson.JSONObject result, String apiName) {
                view.updateCloudMotionLayout(CLOUD_NETWORK_ERROR);
                view.btnPurchaseClickable(false);
            }

            @Override
            public void onSuccess(BusinessResponse response, com.alibaba.fastjson.JSONObject result, String apiName) {
                // the service's status, as the first commit's CameraCloudManager.resolveErrorCode maps it (no cloud
                // events loaded here): running, the no-data view (10002); expired, the purchase view (10005)
                String status = result == null ? null : result.getString("status");
                view.updateCloudMotionLayout("running".equals(status) ? 10002 : "expire".equals(status) ? 10005 : CLOUD_NOT_BOUGHT);
                view.btnPurchaseClickable(true);
            }
        });
    }

    /** The expiry warning goes after a while (five seconds). */
    public void dismissDelayedExpiredCloudTip() {
        handler.postDelayed(view::disMissCloudTip, 5000);
    }

    /** The cloud storage purchase page (ipc's cloud page, by class: opens nothing when the build does not declare it). */
    public void gotoHybridCloudActivity() {
        Intent intent = new Intent().setClassName(context, "com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity")
                .putExtra("extra_camera_uuid", devId);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            view.gotoActivity(intent);
        }
    }

    public void setPointDirection(PTZDirection direction) {
        if (direction != null && isPTZ()) {
            publish("ptz_control", direction.getDpValue(), false);
        }
    }

    public void stopPTZ() {
        if (ptz.querySupportByDPCode("ptz_stop")) {
            publish("ptz_stop", true, false);
        }
    }

    /** Zooms in ("1") or out ("0") until stopFocus. */
    public void setFocus(FocusMode mode) {
        if (isSupportFocus()) {
            publish(DP_ZOOM, mode == FocusMode.ENLARGE ? "1" : "0", false);
        }
    }

    public void stopFocus() {
        if (ptz.querySupportByDPCode(DP_ZOOM_STOP)) {
            publish(DP_ZOOM_STOP, true, false);
        }
    }

    public void switchMovingTrack(boolean on) {
        publish(DP_MOTION_TRACKING, on, true);
    }

    public void switchCameraCruise(boolean on) {
        publish(DP_CRUISE_SWITCH, on, true);
    }

    public void setCruiseMode(CruiseMode mode) {
        publish(DP_CRUISE_MODE, mode.getDpValue(), true);
    }

    /** Turns the camera to a collection point. */
    public void clickPoint(CollectionPointBean bean) {
        showToast = true;
        publish(DP_MEMORY_POINT, memoryPointRequest(3, bean.getId(), bean.getName()), true);
    }

    /** Saves where the camera looks as a new point with this name. */
    public void addPoint(String name) {
        localRequest = true;
        showToast = true;
        publish(DP_MEMORY_POINT, memoryPointRequest(1, null, name), true);
    }

    public void modifyPoint(String name, String pointId, int position) {
        showToast = true;
        publish(DP_MEMORY_POINT, memoryPointRequest(2, pointId, name), true);
    }

    /** A memory point request: its type (1 add, 2 rename, 3 turn to, 4 delete) and the point. */
    static String memoryPointRequest(int type, String id, String name) {
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        if (id != null) {
            data.put("id", id);
        }
        if (name != null) {
            data.put("name", name);
        }
        com.alibaba.fastjson.JSONObject request = new com.alibaba.fastjson.JSONObject();
        request.put("type", type);
        request.put("data", data);
        return request.toJSONString();
    }

    public boolean isLocalRequest() {
        return localRequest;
    }

    public void setLocalRequest(boolean localRequest) {
        this.localRequest = localRequest;
    }

    /** Only answers to this phone's own requests are toasted. */
    public boolean isShowToast() {
        return showToast;
    }

    private void publish(String code, Object value, boolean failToast) {
        if (!ptz.querySupportByDPCode(code)) {
            return;
        }
        ptz.publishDps(code, value, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (failToast) {
                    view.setFailed();
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    private void onDpUpdate(String dpCode) {
        if (DP_CRUISE_STATUS.equals(dpCode)) {
            view.updateCruiseState(String.valueOf(ptz.getCurrentValue(dpCode, Object.class)));
        } else if (DP_CRUISE_SWITCH.equals(dpCode)) {
            view.setCameraCruise(Boolean.TRUE.equals(ptz.getCurrentValue(dpCode, Boolean.class)));
        } else if (DP_CRUISE_MODE.equals(dpCode)) {
            view.setCruiseMode(CruiseMode.of(ptz.getCurrentValue(dpCode, Object.class)));
        } else if (DP_CRUISE_TIME_MODE.equals(dpCode) || DP_CRUISE_TIME.equals(dpCode)) {
            CruiseTimeMode mode = CruiseTimeMode.of(ptz.getCurrentValue(DP_CRUISE_TIME_MODE, Object.class));
            view.setCruiseCustomTime(CruiseTimeType.of(mode), ptz.getCurrentValue(DP_CRUISE_TIME, String.class));
        } else if (DP_MOTION_TRACKING.equals(dpCode)) {
            view.setMovingTrack(Boolean.TRUE.equals(ptz.getCurrentValue(dpCode, Boolean.class)));
        } else if (DP_PRIVATE.equals(dpCode)) {
            view.updatePrivateModeView(Boolean.TRUE.equals(ptz.getCurrentValue(dpCode, Boolean.class)));
        } else if (DP_MEMORY_POINT.equals(dpCode)) {
            String report = ptz.getCurrentValue(dpCode, String.class);
            view.showResultToast(report == null ? null : JSON.parseObject(report, CameraCloudPlatformError.class));
            showToast = false;
        }
    }

    /** The page shown again: the camera's state and its cloud storage, asked again. */
    public void onResume() {
        view.btnClickable(isOnline());
        view.updatePrivateModeView(Boolean.TRUE.equals(ptz.getCurrentValue(DP_PRIVATE, Boolean.class)));
        getCloudServiced();
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        ptz.removePTZListener(listener);
    }
}
