/*
 * Routes the "camera_video_view" URL to the local camera video screen through a static lookup
 * table. The launch method depends on the caller's context: an Activity with a positive request
 * code starts the screen for a result, and an Application context needs a new task. Unknown URLs
 * do nothing.
 */
package com.calverex.smart.ipc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.ipc.videoview.activity.LocalCameraVideoActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

@ThingRouter()
public class UIVideoModuleApp extends UrlRouter {
    /**
     * Filled once in the static block; route only reads it.
     */
    private static final Map<String, Class<? extends Activity>> routeTable = new HashMap<>();

    static {
        routeTable.put("camera_video_view", LocalCameraVideoActivity.class);
    }


    @Override
    public void route(Context context, String urlBuilder, Bundle bundle, int requestCode) {
        Class<? extends Activity> clazz = routeTable.get(urlBuilder);
        if (clazz != null) {
            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);
            // A request code of 0 or below, even from an Activity, takes the plain startActivity
            // branch at the end.
            if (context instanceof Activity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else if (context instanceof Application) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as the Application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
