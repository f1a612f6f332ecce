/*
 * Handles the "camera_action_doorbell" route, which opens the direct doorbell camera screen and
 * then stops the camera push service. If a call is already in progress, it stops there: a ring
 * with a different message id is refused, a toast names the device, and an error event is
 * reported. A new call sets the shared in-calling state first. One second later, that state is
 * cleared unless the doorbell screen is on top.
 */
package com.calverex.smart.ipc.camera.doorbellpanel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContext;
import com.calverex.smart.camera.base.utils.ActivityHDUtil;
import unnamed.CameraErrorLogger;
import unnamed.CameraLogger;
import unnamed.ServiceManager;
import unnamed.ToastUtil;
import unnamed.UrlRouter;

@ThingRouter
@ThingOptionalApi
public class DoorbellPanelApp extends UrlRouter {

    @Override
    public void route(Context context, String urlBuilder, Bundle bundle, int requestCode) {
        // Set only for the doorbell URL, so the push service is stopped only after a doorbell
        // launch.
        boolean isValid = false;
        Class<? extends Activity> aClass = null;

        CameraLogger.info("DoorbellPanelApp", "go " + urlBuilder);

        if (TextUtils.equals(urlBuilder, "camera_action_doorbell")) {
            isValid = true;
            String UUID = bundle.getString("extra_camera_uuid");
            // Falls back to an empty type when the key is absent; type is used only in the error
            // report.
            String type = ((bundle.containsKey("extra_camera_type")) ? bundle.getString("extra_camera_type") : "");
            String messageId = bundle.getString("msgid");

            if (CameraErrorLogger.isInCalling()) {
                if (TextUtils.isEmpty(UUID)) {
                    return;
                }
                CameraLogger.info("DoorbellPanelApp", "ac doorbell in calling" + " messageId=" + messageId + ", current=" + CameraErrorLogger.getCallingMessageId());
                final DeviceBean bean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(UUID);
                if (bean != null && ThingIPCSdk.getDoorbell() != null) {
                    // The same message id is the call already in progress, so only a different
                    // ring is refused. The error report below is sent either way.
                    if (!TextUtils.equals(messageId, CameraErrorLogger.getCallingMessageId())) {
                        ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
                        ToastUtil.showToast(context, bean.name + "\n" + context.getString(com.calverex.smart.ipc.camera.ui.R.string.doorbell_refused_in_calling), 1, Gravity.CENTER);
                    }
                }
                AbsCameraEventReportService cameraEventReportService = (AbsCameraEventReportService) ServiceManager.getInstance().findServiceByName(AbsCameraEventReportService.class.getName());
                if (cameraEventReportService != null) {
                    Map<String, Object> errorExt = new HashMap<>();
                    // The error reason code is sent as given; its meaning is set by the receiving
                    // service.
                    errorExt.put("errorReason", "1004");
                    errorExt.put("type", type);
                    cameraEventReportService.send43FailStatEvent(errorExt);
                }
                return;
            }
            // The calling state must be set before the screen starts, so that a second ring
            // arriving meanwhile goes to the in-calling branch.
            beginDoorbellCall(messageId);
            aClass = DoorBellDirectCameraActivity.class;
        }

        // Reached for every URL; for any URL except the doorbell one, aClass is still null when
        // passed.
        ActivityHDUtil.startActivity(context, bundle, requestCode, aClass);


        if (isValid) {
            AbsCameraPushService cameraPushService = (AbsCameraPushService) ServiceManager.getInstance().findServiceByName(AbsCameraPushService.class.getName());
            if (cameraPushService != null) {
                cameraPushService.stopThingCameraService();
            } else {
                CameraLogger.error("DoorbellPanelApp", "impl of AbsCameraPushService not found");
            }
        }
    }


    @SuppressLint("HandlerCheck")
    private void beginDoorbellCall(String messageId) {
        CameraErrorLogger.setInCalling(true);
        CameraErrorLogger.setCallingMessageId(messageId);

        // Clear the calling state if the doorbell screen did not come to the front
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the state after one second keeps the app from staying in the calling
                // state when the screen never opened. Without it, every later ring would be
                // refused.
                if (!isDoorbellCallActive()) {
                    CameraErrorLogger.setInCalling(false);
                    CameraErrorLogger.setCallingMessageId(null);
                }
            }
        }, 1000);
    }

    /**
     * Compares the top activity name with the doorbell screen's class name; an empty or missing
     * name counts as not active.
     */
    private boolean isDoorbellCallActive() {
        String current = AppContext.getTopActivityName();
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        return TextUtils.equals(current, DoorBellDirectCameraActivity.class.getName());
    }
}
