/*
 * Routes the "country_list" path to the country list activity with the given bundle copied as
 * extras. A non-Activity context starts the intent in a new task, while an Activity context starts
 * it through ActivityNavigator with the caller's request code.
 */
package com.calverex.smart.country.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.country.select.activity.CountryListActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.ActivityNavigator;
import unnamed.UrlRouter;

@ThingRouter
public class CountrySelectApp extends UrlRouter {

    @Override
    public void route(Context context, String urlBuilder, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        String relativePath = urlBuilder;
        switch (relativePath) {
            case "country_list":
                intent.putExtras(bundle);
                intent.setClass(context, CountryListActivity.class);
                break;
            default:
                break;
        }
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Activity activity = (Activity) context;
            ActivityNavigator.startForResult(activity, intent, requestCode, 4, false);
        }
    }
}
