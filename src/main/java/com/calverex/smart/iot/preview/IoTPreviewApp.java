/*
 * Routes a URL to the IoT preview dialog, but only inside apps whose resource-declared app id is
 * in a fixed list. The id is looked up by name at run time, and the dialog opens only for the
 * "scanPreviewIoTConfig" URL; every other URL, or any other app, is ignored.
 */
package com.calverex.smart.iot.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.iot.preview.activity.IoTPreviewDialogActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.Arrays;
import java.util.List;

import unnamed.UrlRouter;

@ThingRouter()
public class IoTPreviewApp extends UrlRouter {
    /**
     * App ids that count as the target app; route compares the value read from the "appId" integer
     * resource against these.
     */
    private static final List<Integer> smartLifeAppIds = Arrays.asList(
            19,
            1233006116
    );

    @Override
    public void route(Context context, String urlBuilder, Bundle bundle, int requestCode) {
        final int appId;
        // getIdentifier returns 0 when no "appId" integer resource exists in this package, and
        // that case falls back to an app id of 0.
        final int id = context.getResources()
                .getIdentifier("appId", "integer", context.getPackageName());
        if (id != 0) {
            appId = context.getResources().getInteger(id);
        } else {
            appId = 0;
        }

        final boolean isSmartLife = smartLifeAppIds.contains(appId);
        L.i("IotHomePreview", "isSmartLife: " + isSmartLife);
        if (isSmartLife && urlBuilder.equals("scanPreviewIoTConfig")) {
            // A finishing Activity should not launch a new screen, so the route stops here.
            if (((Activity) context).isFinishing()) {
                return;
            }
            Intent intent = new Intent(context, IoTPreviewDialogActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
