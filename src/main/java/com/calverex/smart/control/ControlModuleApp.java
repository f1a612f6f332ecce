/*
 * Maps three route keys to activity classes and starts the matching activity from the given
 * context, copying the bundle into the intent's extras. Unknown keys or a null context are ignored
 * without starting anything.
 */
package com.calverex.smart.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.control.activity.DevLinkActivity;
import com.calverex.smart.control.activity.DevMultiLink2Activity;
import com.calverex.smart.control.activity.DevSyncControlActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

/**
 * 应用级路由
 */
@ThingRouter
public class ControlModuleApp extends UrlRouter {

    /**
     * Filled once when the class loads and only read afterwards.
     */
    private static final Map<String, Class<? extends Activity>> activityRoutes = new HashMap<>();

    static {
        activityRoutes.put("devLink", DevLinkActivity.class);
        activityRoutes.put("devMultiLink", DevMultiLink2Activity.class);
        activityRoutes.put("devSyncControl", DevSyncControlActivity.class);
    }

    @Override
    public void route(Context from, String urlKey, Bundle bundle, int requestCode) {
        Class<? extends Activity> activityCls = activityRoutes.get(urlKey);
        if (activityCls == null || from == null) {
            return;
        }

        Intent intent = new Intent(from, activityCls);
        intent.putExtras(bundle);

        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity.
        boolean fromActivity =  from instanceof Activity;
        if(!fromActivity){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A result is requested only from an Activity with a positive request code; for example, a
        // requestCode of 0 or -1 falls through to a plain startActivity.
        if (fromActivity && requestCode > 0) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
