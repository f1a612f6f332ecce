/*
 * Maps this module's page names to their activity classes and launches them. The static table
 * registers two names. route() looks the name up, copies the bundle into an Intent, and starts the
 * activity either for a result or plainly.
 */
package com.calverex.device.base.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.device.base.info.activity.ConfigPositionActivity;
import com.calverex.device.base.info.activity.DevEditActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

@ThingRouter
public class DevBaseInfoModuleApp extends UrlRouter {

    private static final String PAGE_DEV_BASE_INFO = "dev_base_info";

    private static final String PAGE_CONFIG_DEV_POSITION = "dev_config_position";

    private static final Map<String, Class<? extends Activity>> routeTable = new HashMap<>();

    static {
        routeTable.put(PAGE_DEV_BASE_INFO, DevEditActivity.class);
        routeTable.put(PAGE_CONFIG_DEV_POSITION, ConfigPositionActivity.class);
    }

    @Override
    public void route(Context context,
                      String routeName,
                      Bundle bundle, int requestCode) {
        Class<? extends Activity> target = routeTable.get(routeName);
        // An unknown route name or a null context does nothing; there is no error and no fallback.
        if (target != null && context != null) {
            Intent intent = new Intent(context, target);
            intent.putExtras(bundle);
            // A context that is not an Activity has no task to launch into, so the intent must ask
            // for a new task.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A result is only requested when the caller is an Activity and requestCode is
            // positive. For example, requestCode 0 or -1 falls through to a plain startActivity.
            if (context instanceof Activity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
