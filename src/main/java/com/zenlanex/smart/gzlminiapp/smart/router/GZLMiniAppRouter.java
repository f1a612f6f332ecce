package com.zenlanex.smart.gzlminiapp.smart.router;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.MiniAppRouteHandler;
import unnamed.UrlRouter;

/** The mini app container's router: route miniApp launches the mini app it names (MiniAppRouteHandler). */
@ThingRouter
public class GZLMiniAppRouter extends UrlRouter {
    @Override
    public void route(Context context, String url, Bundle extras, int requestCode) {
        new MiniAppRouteHandler().route(context, url, extras, requestCode);
    }
}
