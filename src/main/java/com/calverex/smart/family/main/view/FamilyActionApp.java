package com.calverex.smart.family.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.family.main.view.activity.NoFamilyActivity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

import unnamed.ErrorMessageUtils;
import unnamed.EventUtils;
import unnamed.UrlRouter;

/**
 * Route familyAction: the family module's actions other pages ask for by the extra "action".
 * "no_family" opens the no-family page (the home found no family and the user may not create one);
 * "update_family_location" stores the place the map page picked as the family's location.
 */
public class FamilyActionApp extends UrlRouter {

    @Override
    public void route(Context context, String url, Bundle extras, int requestCode) {
        String action = extras == null ? null : extras.getString("action");
        if ("no_family".equals(action)) {
            Intent intent = new Intent(context, NoFamilyActivity.class).putExtras(extras);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if ("update_family_location".equals(action)) {
            long homeId = extras.getLong("homeId", 0);
            if (homeId == 0) {
                return;
            }
            String address = extras.getString("address");
            if (TextUtils.isEmpty(address)) {
                address = extras.getString("city");
            }
            ThingHomeSdk.newHomeInstance(homeId).updateHome(extras.getString("familyName"),
                    extras.getDouble("lng"), extras.getDouble("lat"), address, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            EventUtils.notifyFamilyChanged();
                        }

                        @Override
                        public void onError(String code, String error) {
                            ErrorMessageUtils.show(context, code, error);
                        }
                    });
        }
    }
}
