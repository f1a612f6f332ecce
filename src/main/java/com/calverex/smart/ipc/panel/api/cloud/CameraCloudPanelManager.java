package com.calverex.smart.ipc.panel.api.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import unnamed.Router;

/**
 * Opens a camera's cloud storage page from the cloud's storage configuration (its "url"): a web address in the web
 * page, an address in the app's scheme on its route.
 */
public final class CameraCloudPanelManager {
    private static final CameraCloudPanelManager INSTANCE = new CameraCloudPanelManager();

    public static CameraCloudPanelManager getInstance() {
        return INSTANCE;
    }

    public void jumpToCloudWebContainer(Context context, JSONObject config, Object extra) {
        String url = config == null ? null : config.getString("url");
        if (!TextUtils.isEmpty(url)) {
            Router.open(context, url);
        }
    }
}
