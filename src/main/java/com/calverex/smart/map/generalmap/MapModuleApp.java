/*
 * Picks a map screen from the route target string and starts it, copying the caller's bundle into
 * the launch intent. Both location-setting targets open GeneralMapActivity for a result under the
 * caller's request code. The map tool target opens ThingMapActivity without a result, and any
 * other target is ignored.
 */
package com.calverex.smart.map.generalmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.map.generalmap.ui.GeneralMapActivity;
import com.calverex.smart.map.generalmap.ui.ThingMapActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.UrlRouter;
import unnamed.ActivityNavigator;

/**
 * map路由及启动
 *
 */
@ThingRouter
public class MapModuleApp extends UrlRouter {

    @Override
    public void route(Context context, String target, Bundle bundle, int requestCode) {
        L.i("MapModuleApp", "route: " + target);
        if (TextUtils.equals(target, "map_location_setting")) {
            Intent intent = new Intent(context, GeneralMapActivity.class);
            intent.putExtras(bundle);
            // The context must be an Activity, or this cast throws.
            ActivityNavigator.startForResult((Activity) context, intent, requestCode, 0, false);
        } else if (TextUtils.equals(target, "family_location_setting")) {
            Intent intent = new Intent(context, GeneralMapActivity.class);
            intent.putExtras(bundle);
            // GeneralMapActivity reads this flag when the location is saved, and only then
            // forwards the location through the familyAction route.
            intent.putExtra("familyUpdate", true);
            ActivityNavigator.startForResult((Activity) context, intent, requestCode, 3, false);
        } else if (TextUtils.equals(target, "thing_map_tool_cmp")) {
            Intent intent = new Intent(context, ThingMapActivity.class);
            intent.putExtras(bundle);
            ActivityNavigator.start((Activity) context, intent, 0, false);
        }
    }
}
