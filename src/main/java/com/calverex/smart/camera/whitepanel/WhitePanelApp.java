/*
 * Opens ThingCameraPanelActivity through ActivityHDUtil, passing the bundle and request code
 * along, when routed to "camera_panel"; any other url does nothing.
 */
package com.calverex.smart.camera.whitepanel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.camera.base.utils.ActivityHDUtil;
import com.calverex.smart.camera.whitepanel.activity.ThingCameraPanelActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.UrlRouter;

@ThingRouter
public class WhitePanelApp extends UrlRouter {
    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.equals(url, "camera_panel")) {
            ActivityHDUtil.startActivity(context, bundle, requestCode, ThingCameraPanelActivity.class);
        }
    }
}
