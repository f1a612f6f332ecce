/*
 * Maps gesture-password url paths to activities. "gesture_guide" opens the guide screen, and any
 * other path opens the password screen with mode_type copied from the bundle. The path then
 * decides how the activity is started.
 */
package com.calverex.smart.personal_gesture_password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.personal_gesture_password.activity.GesturePasswordActivity;
import com.calverex.smart.personal_gesture_password.activity.GesturePasswordGuideActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.ActivityNavigator;
import unnamed.UrlRouter;

@ThingRouter
public class GestureApp extends UrlRouter {

    @Override
    public void route(Context context, String urlPath, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if ("gesture_guide".equals(urlPath)) {
            intent.setClass(context, GesturePasswordGuideActivity.class);
        } else {
            intent.setClass(context, GesturePasswordActivity.class);
            // For every path other than gesture_guide, the bundle must not be null.
            intent.putExtra("mode_type" , bundle.getString("mode_type"));
        }
        // reset_gesture and check_set_gesture cast the context to Activity, so the caller must
        // pass an Activity.
        if ("reset_gesture".equals(urlPath)){
            ActivityNavigator.startActivityForResult((Activity) context, intent, requestCode, 0, false);
        } else if ("creat_gesture".equals(urlPath)){
            if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent , requestCode);
            }else {
                // A context that is not an Activity cannot receive a result, so the activity is
                // started in a new task, which Android requires for launches from such contexts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if ("check_set_gesture".equals(urlPath)){
            ActivityNavigator.startActivityForResult((Activity) context, intent, requestCode, 2, false);
        } else {
            // Other paths start without a result, and requestCode is ignored.
            context.startActivity(intent);
        }

    }
}
