/*
 * Overrides UrlRouter's route with an empty body, so routing calls here do nothing.
 */
package com.calverex.smart.ipc.cloud.panel;

import android.content.Context;
import android.os.Bundle;

import unnamed.UrlRouter;

public class CloudPanelApp extends UrlRouter {
    @Override
    public void route(Context context, String register_path, Bundle bundle, int requestCode) {
    }
}
