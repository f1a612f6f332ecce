/*
 * Maps route names to migration activities and starts them with the caller's bundle as extras.
 * "GatewayMigration" picks a screen from the bundle's transferStatus, using the same split as
 * MigrationGWService. Any other name is looked up in a fixed two-entry table.
 */
package com.calverex.smart.migration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.migration.activity.MigrationLoadingActivity;
import com.calverex.smart.migration.activity.SubDeviceMigrationActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

@ThingRouter
public class MigrationModuleApp extends UrlRouter {
    /**
     * Filled once in the static block; keys are route names and values are the activity started
     * for each.
     */
    private static final Map<String, Class<? extends Activity>> activityRoutes = new HashMap<String, Class<? extends Activity>>();

    static {
        activityRoutes.put("inMigration", MigrationLoadingActivity.class);
        activityRoutes.put("inputCodeMigration", SubDeviceMigrationActivity.class);
    }

    @Override
    public void route(Context context, String urlBuilder, Bundle bundle, int flags) {
        if (TextUtils.equals(urlBuilder, "GatewayMigration")) {
            String status = bundle.getString("transferStatus");
            // For example, transferStatus "DEVICE_DATA_INIT" opens MigrationLoadingActivity, while
            // any other value, including a missing one (getString gives null), opens
            // SubDeviceMigrationActivity.
            if (TextUtils.equals(status, "DEVICE_CONFIG_INIT") || TextUtils.equals(status, "DEVICE_DATA_INIT") || TextUtils.equals(status, "OS_CONFIG_INIT")) {
                Intent intent = new Intent(context, MigrationLoadingActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, SubDeviceMigrationActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            Class<? extends Activity> clazz = activityRoutes.get(urlBuilder);
            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
