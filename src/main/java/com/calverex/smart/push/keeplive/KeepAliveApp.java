/*
 * Handles the "KeepAliveAppAction" route and ignores every other route; only a bundle action of
 * "gotoPermission" opens KeepAlivePermissionDescActivity, which receives the deviceId.
 */
package com.calverex.smart.push.keeplive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.UrlRouter;

/**
 * 通过路由打开保活权限说明页面。
 */
@ThingRouter
public class KeepAliveApp extends UrlRouter{

    @Override
    public void route(Context context, String s, Bundle bundle, int i) {

        if (!"KeepAliveAppAction".equals(s)){
            return;
        }

        // The bundle must be non-null for this route, and a missing deviceId is passed on as a
        // null extra.
        if ("gotoPermission".equals(bundle.getString("action"))){
            Intent intent=new Intent(context, KeepAlivePermissionDescActivity.class);
            intent.putExtra("deviceId",bundle.getString("deviceId"));
            context.startActivity(intent);
            // The enter and exit animations apply only when the launching Context is an Activity.
            if (context instanceof Activity){
                ((Activity) context).overridePendingTransition(com.calverex.smart.base.R.anim.activityEnter, com.calverex.smart.base.R.anim.activityExit);
            }
        }
    }
}
