/*
 * Router that starts AboutActivity when the action is "about"; the bundle and request code are not
 * forwarded to it.
 */
package com.calverex.smart.personal.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.personal.about.activity.AboutActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.UrlRouter;

@ThingRouter
public class AboutApp extends UrlRouter {

    @Override
    public void route(Context context, String action, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        // Any other action returns before the Intent is used, so nothing starts.
        if (!"about".equals(action))
            return;
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }
}
