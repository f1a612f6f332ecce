/*
 * Router entry that opens BLEOTAActivity for the "single_ble_ota_upgrade" path. It copies the
 * bundle's "devId" into the intent extra of the same name, which the activity reads. An empty
 * path, a null context or any other path does nothing.
 */
package com.calverex.smart.bleota;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.bleota.activity.BLEOTAActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.UrlRouter;

@ThingRouter
public class BleOtaModuleApp extends UrlRouter {
    @Override
    public void route(Context context, String urlBuilder, Bundle bundle, int requestCode) {
        if (!TextUtils.isEmpty(urlBuilder) && context != null) {
            if (TextUtils.equals("single_ble_ota_upgrade", urlBuilder)) {
                String devId = bundle.getString("devId");
                Intent intent = new Intent(context, BLEOTAActivity.class);
                intent.putExtra("devId", devId);
                context.startActivity(intent);
            }
        }
    }
}
