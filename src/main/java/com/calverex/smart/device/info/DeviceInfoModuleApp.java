/*
 * Launches the activity registered for an action string, looking it up in a static table filled
 * once when the class loads; an unknown action or a null context does nothing.
 */
package com.calverex.smart.device.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.device.info.activity.DevInfoActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

@ThingRouter
public class DeviceInfoModuleApp extends UrlRouter {

    // Route registry
    private static final Map<String, Class<? extends Activity>> HMAP = new HashMap<>();

    static {
        HMAP.put("device_info", DevInfoActivity.class);
    }

    @Override
    public void route(Context context, String action, Bundle extras, int requestCode) {
        Class<? extends Activity> targetActivity = HMAP.get(action);
        if (targetActivity == null || context == null) {
            return;
        }

        final Intent intent = new Intent(context, targetActivity);
        intent.putExtras(extras);
        // A non-activity context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added; a
        // result is requested only from an activity with a positive requestCode, so requestCode 0
        // or any call from a service falls through to a plain startActivity.
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isActivity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

}
