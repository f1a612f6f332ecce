/*
 * Starts an activity chosen by URL path: a static table maps path names to activity classes, and
 * route looks up the path and launches that activity with the caller's extras. Only
 * "DeviceNetInfo" is registered.
 */
package com.calverex.smart.device.net.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.device.net.ui.activity.DeviceNetInfoActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

@ThingRouter
public class NetPoolModuleApp extends UrlRouter {
    private static final Map<String, Class<? extends Activity>> routeTable = new HashMap<>();
    static {
        routeTable.put("DeviceNetInfo", DeviceNetInfoActivity.class);
    }
    @Override
    public void route(Context context, String urlPath, Bundle extras, int requestCode) {
        // The requestCode argument is unused, and startActivity is called rather than
        // startActivityForResult, so no result goes back to the caller.
        Class activityClass = routeTable.get(urlPath);
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(extras);

        context.startActivity(intent);
    }
}
