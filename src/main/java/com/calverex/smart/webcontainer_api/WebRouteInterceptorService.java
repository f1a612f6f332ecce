package com.calverex.smart.webcontainer_api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import unnamed.BaseService;

/**
 * A service that may take a route a web page asks for: interceptRoute opens it and answers true
 * when it took the route; allowRoute answers whether the route may be opened at all.
 */
public abstract class WebRouteInterceptorService extends BaseService {
    public abstract boolean interceptRoute(Context context, String url, @Nullable Bundle bundle);

    public abstract boolean allowRoute(Context context, String url, @Nullable Bundle bundle);
}
