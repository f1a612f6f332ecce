/*
 * Router entry that opens the React Native camera panel for the url rn_camera_panel and does
 * nothing for any other url. It first tells the camera panel service about the entry and lets the
 * debug tool service divert to camera_panel_2. Otherwise it starts the phone or tablet panel
 * activity with the caller's bundle as extras and a chosen transition.
 */
package com.calverex.smart.ipc.camera.rnpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.calverex.smart.camera.base.log.ThingCameraL;
import com.calverex.smart.ipc.camera.rnpanel.activity.TRCTSmartCameraHDPanelActivity;
import com.calverex.smart.ipc.camera.rnpanel.activity.TRCTSmartCameraPanelActivity;
import com.calverex.smart.ipc.debugtool.api.IPCDebugToolService;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.smart.uicommonanimation.R;

import unnamed.CameraLogger;
import unnamed.RouteBuilder;
import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.UrlRouter;

@ThingOptionalApi
@ThingRouter
public class RnPanelApp extends UrlRouter {

    private static final String TAG = "RnPanelApp";

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        String action = "url_RNPanel";
        // Callers of this url must pass a non-null bundle, since it is dereferenced below.
        if (TextUtils.equals(url, "rn_camera_panel")) {
            AbsCameraPanelService cameraPanelService = ServiceLocator.find(AbsCameraPanelService.class.getName());
            if (cameraPanelService != null) {
                cameraPanelService.enterPanel(url, bundle);
            }
            IPCDebugToolService ipcDebugToolService = ServiceLocator.getDefault().find(IPCDebugToolService.class.getName());
            // When diverted, devId is forwarded as extra_camera_uuid and the regular panel is not
            // opened; enterPanel has already been called by then.
            if (ipcDebugToolService != null && ipcDebugToolService.shouldRouteToCameraPanel2()) {
                //拦截场景
                Bundle extras = new Bundle();
                extras.putString("extra_camera_uuid", bundle.getString("devId"));
                Router.navigate(new RouteBuilder(context, "camera_panel_2").withBundle(extras));
                return;
            }
            ThingCameraL.i(TAG, "Route", "Enter", "0", action);
            Intent intent = new Intent();

            intent.putExtras(bundle);
            // A non-Activity context has no task to launch into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK for it.
            boolean instance = context instanceof Activity;
            if (!instance) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            /**
             * 判断是否为平板，开启不同的播放页面
             */
            if (LargeScreenUtil.isPad()) {
                intent.setClass(context, TRCTSmartCameraHDPanelActivity.class);
            } else {
                intent.setClass(context, TRCTSmartCameraPanelActivity.class);
            }

            // 动画
            int enterAnimation = R.anim.panel_enter;
            // The phone animations are the default, and only an Activity context changes them. It
            // gets no animation when a pre-loading screen was already shown, and otherwise the
            // tablet pair on a pad. Non-Activity contexts keep the phone pair even on a pad.
            int outAnimation = R.anim.panel_exit;
            if (instance) {
                boolean isShowed = bundle.getBoolean("has_pre_loading_showed", false);
                CameraLogger.i(TAG, "has_pre_loading_showed :" + isShowed);
                if (isShowed) {
                    enterAnimation = R.anim.panel_no_anim;
                    outAnimation = R.anim.panel_no_anim;
                } else {
                    if (LargeScreenUtil.isPad()) {
                        enterAnimation = R.anim.pad_panel_enter;
                        outAnimation = R.anim.pad_panel_exit;
                    }
                }
            }

            ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeCustomAnimation(context, enterAnimation, outAnimation);
            // A result is requested only from an Activity with a positive requestCode; in every
            // other case the activity is started plainly with the same transition.
            if (instance && requestCode > 0) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, transitionOptions.toBundle());
            } else {
                ContextCompat.startActivity(context, intent, transitionOptions.toBundle());
            }
        }
    }
}
