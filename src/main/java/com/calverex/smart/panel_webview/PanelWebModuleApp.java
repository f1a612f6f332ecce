/*
 * Routes the panel_h5 URL path to a web panel activity and starts it with the caller's extras. The
 * tablet or phone activity is chosen once, when the class loads.
 */
package com.calverex.smart.panel_webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.panel_webview.activity.SmartDeviceActivity;
import com.calverex.smart.panel_webview.activity.SmartDeviceHDActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceTypeUtils;
import unnamed.UrlRouter;

@ThingRouter
public class PanelWebModuleApp extends UrlRouter {

    /**
     * Filled once in the static block, so the pad check for routing runs only one time per
     * process.
     */
    private static final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    static {
        if (DeviceTypeUtils.isPad()) {
            //大屏
            routes.put("panel_h5", SmartDeviceHDActivity.class);
        } else {
            routes.put("panel_h5", SmartDeviceActivity.class);
        }
    }

    @Override
    public void route(Context context, String urlPath, Bundle bundle, int requestCode) {
        // Unknown paths return without any effect, because only panel_h5 is registered.
        Class clazz = routes.get(urlPath);
        if (clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        boolean isActivityContext = context instanceof Activity;
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity.
        if (!isActivityContext) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A result is requested only when starting from an activity with a positive request code;
        // in every other case the activity is started without expecting a result.
        if (isActivityContext && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }

        if (isActivityContext) {
            // Custom enter and exit animations apply only on pads, and only when the context is an
            // activity that can override the transition.
            if (DeviceTypeUtils.isPad()) {
                ((Activity) context).overridePendingTransition(com.calverex.smart.base.R.anim.enterAnim, com.calverex.smart.base.R.anim.exitAnim);
            }
        }
    }
}
