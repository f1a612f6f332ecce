/*
 * Routes two URL paths to their activities and starts the matched one with the caller's extras.
 * The path table is filled once by the static block. route looks the path up, builds an explicit
 * Intent for that class and starts it from the given context.
 */
package com.calverex.smart.personal.change.service.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.personal.change.service.area.ui.SwitchServiceAreaActivity;
import com.calverex.smart.personal.change.service.area.ui.SwitchServiceAreaGuideActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

@ThingRouter
public class SwitchServiceAreaApp extends UrlRouter {

    /**
     * The keys are the exact urlPath strings that route receives, and each one maps to the
     * activity class it launches.
     */
    private static Map<String, Class> routes = new HashMap<>();

    static {
        routes.put("switch_service_area", SwitchServiceAreaActivity.class);
        routes.put("switch_service_area_guide", SwitchServiceAreaGuideActivity.class);
    }

    @Override
    public void route(Context context, String urlPath, Bundle bundle, int requestCode) {
        Class clazz = routes.get(urlPath);
        Intent intent = new Intent(context, clazz);
        // Every entry of the caller's bundle is passed to the launched activity as an extra.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
