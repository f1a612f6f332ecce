/*
 * Opens the door lock calling page. route accepts only the path activity_door_lock_calling. It
 * gets the camera rotation angle for the device in extra_camera_uuid, either from RotationCache or
 * from CameraRotationApi (caching the fetched value), puts it in the bundle, and then decides
 * whether to start DoorLockCallingActivity. If a doorbell activity is already showing or the
 * camera is being previewed, the call is refused through the doorbell manager instead. invokeEvent
 * passes login and logout events to UserSessionManager.
 */
package com.calverex.smart.doorlock.ipc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.doorlock.ipc.contract.DoorLockCallingActivity;
import com.calverex.smart.ipc.panel.api.AbsCameraStateService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.ActivityLauncher;
import unnamed.DoorLockAnalyticsTracker;
import unnamed.CameraErrorLogger;
import unnamed.CameraRotationApi;
import unnamed.RotationCache;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.UrlRouter;
import unnamed.UserSessionManager;

@ThingRouter
public class DoorLockApp extends UrlRouter {
    /**
     * One instance is kept per router and reused for every angle fetch.
     */
    private final CameraRotationApi rotationApi = new CameraRotationApi();

    /**
     * The checks run in a fixed order: an open doorbell activity first, then an active preview for
     * the device, and only then is the page launched.
     */
    private void openCallingPage(Context context, Bundle bundle, int requestCode) {
        if (CameraErrorLogger.isInDoorbellActivity()) {
            L.i("DoorLockApp", "isInDoorbellActivity");
            String devId = bundle.getString("extra_camera_uuid");
            String messageId = bundle.getString("msgid");
            // The toast needs a non-empty device id, a known device bean and a doorbell manager.
            // The "1004" analytics event and the return happen either way.
            if (!TextUtils.isEmpty(devId)) {
                DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
                if (deviceBean != null && ThingIPCSdk.getDoorbell() != null) {
                    L.i("DoorLockApp", "doorlock in calling messageId:" + messageId);
                    ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
                    ToastUtil.showToast(context, deviceBean.name + "\n" + context.getString(R.string.stringBravo), 1, 17);
                }
            }
            DoorLockAnalyticsTracker.INSTANCE.trackDoorlockError("1004");
            return;
        }
        String devId = bundle.getString("extra_camera_uuid");
        // An empty device id skips the preview check and goes straight to launching the page.
        if (!TextUtils.isEmpty(devId)) {
            AbsCameraStateService service = (AbsCameraStateService) ServiceLocator.getInstance().getService(AbsCameraStateService.class.getName());
            if (service != null && service.isCameraPreviewing(devId)) {
                L.e("DoorLockApp", "LOCK:In video monitor,lock doorbell message return");
                String messageId = bundle.getString("msgid");
                // The refusal is guarded, but the method returns in both cases, so a previewing
                // camera never opens the page.
                if (ThingIPCSdk.getDoorbell() != null) {
                    ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
                }
                return;
            }
        }
        DoorLockAnalyticsTracker.INSTANCE.trackDoorlockSession();
        ActivityLauncher.startActivity(context, DoorLockCallingActivity.class, bundle, requestCode);
    }

    private void fetchRotateAngleAndRoute(Context context, Bundle bundle, int requestCode) {
        String devId = bundle.getString("extra_camera_uuid");
        L.e("DoorLockApp", "getCameraRotateAngle devId:" + devId);
        // A cache hit opens the page synchronously with no network call.
        Integer cached = RotationCache.instance.getCachedAngle(devId);
        if (cached != null) {
            L.i("DoorLockApp", "use cache rotate:" + cached);
            bundle.putInt("extra_doorlock_camera_rotation_angle", cached);
            openCallingPage(context, bundle, requestCode);
        } else {
            rotationApi.fetchRotateAngle(devId, new Business.ResultListener<JSONObject>() {
                @Override
                public void onFailure(BusinessResponse response, JSONObject data, String error) {
                    // On failure the page still opens, without a rotation angle in the bundle.
                    L.e("DoorLockApp", "getCameraRotateAngle error:" + response.errorCode + " " + response.errorMsg);
                    openCallingPage(context, bundle, requestCode);
                }
                @Override
                public void onSuccess(BusinessResponse response, JSONObject data, String error) {
                    L.i("DoorLockApp", "getCameraRotateAngle success:" + (data != null ? data.toString() : ""));
                    // Null data does nothing. The try also covers openCallingPage, so any
                    // exception thrown while opening the page is caught and logged too.
                    if (data != null) {
                        try {
                            // Fastjson's getIntValue returns 0 when the key is missing, so a reply
                            // without "angle" caches and uses 0.
                            int angle = data.getIntValue("angle");
                            L.i("DoorLockApp", "rotate:" + angle);
                            RotationCache.instance.cacheAngle(devId, angle);
                            bundle.putInt("extra_doorlock_camera_rotation_angle", angle);
                            openCallingPage(context, bundle, requestCode);
                        } catch (Exception e) {
                            L.e("DoorLockApp", e.getMessage());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void invokeEvent(String event, Bundle paramBundle) {
        if (TextUtils.equals(event, "global_user_event")) {
            // Bundle.getBoolean returns false for a missing key, so an event without "login" is
            // treated as a logout.
            boolean login = paramBundle.getBoolean("login");
            if (login) {
                UserSessionManager.instance.onLogin();
            } else {
                UserSessionManager.instance.onLogout();
            }
        }
    }

    @Override
    public void route(Context paramCtx, String path, Bundle paramBundle, int requestCode) {
        // Any other path is ignored; msgid is only logged here and is read again later if the call
        // has to be refused.
        if (TextUtils.equals(path, "activity_door_lock_calling")) {
            String messageId = paramBundle.getString("msgid");
            if (!TextUtils.isEmpty(messageId)) {
                L.i("DoorLockApp", "msg click:" + messageId);
            }
            fetchRotateAngleAndRoute(paramCtx, paramBundle, requestCode);
        }
    }
}
