/*
 * Maps three route strings to Google Assistant binding screens and starts the matching activity
 * with the given bundle as extras. An unknown route or a null context does nothing.
 */
package com.calverex.smart.google_flip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.google_flip.activity.GoogleAssistantBindStatusActivity;
import com.calverex.smart.google_flip.activity.GoogleAssistantBindingActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

/**
 * 地址跳转到指定的界面
 */
@ThingRouter
public class GoogleRouterModel extends UrlRouter {

    /**
     * Static and shared by every instance. "unbind_google" and "thing_google_binding" both open
     * the binding activity.
     */
    private static final Map<String, Class<? extends Activity>> activityMap = new HashMap<>();

    static {
        activityMap.put("unbind_google", GoogleAssistantBindingActivity.class);
        activityMap.put("thing_google_binding", GoogleAssistantBindingActivity.class);
        activityMap.put("bind_google", GoogleAssistantBindStatusActivity.class);
    }

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        L.i("GoogleRouterModel", "route");
        Class<? extends Activity> linkClass = activityMap.get(url);
        if (linkClass != null) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, linkClass);
            intent.putExtras(bundle);
            boolean isActivity = (context instanceof Activity);
            if (!isActivity) {
                // A context that is not an Activity needs NEW_TASK to start an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starts for a result only when both conditions hold. For example, an Activity passing
            // requestCode 0 gets a plain startActivity.
            if (isActivity && (requestCode > 0)) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
