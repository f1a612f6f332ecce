/*
 * Handles routed URLs by opening the network unavailable guide; the URL, bundle and request code
 * are never read, so every route reaches the same page.
 */
package com.calverex.smart.network.error.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.network.error.handler.activity.NetworkUnavailableGuideActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.UrlRouter;

/**
 * 网络诊断引导页面管理类
 */
@ThingRouter
public class NetworkHandlerApp extends UrlRouter {
    @Override
    public void route(Context context, String urlstring, Bundle bundle, int requestcode) {
        // With a null context, nothing is launched.
        if (context == null) {
            return;
        }

        context.startActivity(new Intent(context, NetworkUnavailableGuideActivity.class));
    }
}
