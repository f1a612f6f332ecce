/*
 * URL router that opens ThingDrawViewActivity for the "range-finder-canvas" path and copies the
 * bundle into the intent's extras; route hands every call to startThingRangeFinderActivity.
 */
package com.calverex.sensor.rangefinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.sensor.rangefinder.ui.activity.ThingDrawViewActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.ActivityNavigator;
import unnamed.LogUtil;
import unnamed.UrlRouter;

@ThingRouter
public class ThingRangeFinderApp extends UrlRouter {
    public void startThingRangeFinderActivity(Context context, String str, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        // Only this path sets a target class and extras; other paths reach the start calls with an
        // intent that has neither.
        if ("range-finder-canvas".equals(str)) {
            intent.setClass(context, ThingDrawViewActivity.class);
            LogUtil.log("ThingRangeFinderApp--startThingRangeFinderActivity  bundle=" + bundle.toString());
            intent.putExtras(bundle);
        }
        // A non-Activity context gets an added flag and starts the intent directly, ignoring
        // requestCode; an Activity goes through ActivityNavigator, which receives requestCode.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
            context.startActivity(intent);
            return;
        }
        ActivityNavigator.startActivity((Activity)context, intent, requestCode, 0, false);
    }

    @Override
    public void route(Context context, String str, Bundle bundle, int requestCode) {
        startThingRangeFinderActivity(context, str, bundle, requestCode);
    }
}
