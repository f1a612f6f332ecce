/*
 * Intercepts web container routes. A URL that RouteResolver turns into a RouteBuilder is
 * dispatched through Router and reported as handled with true. A URL it cannot resolve returns
 * false and is not intercepted. allowRoute permits every route.
 */
package com.zenlanex.smart.gzlminiapp.smart.interceptor;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.webcontainer_api.WebRouteInterceptorService;

import unnamed.RouteBuilder;
import unnamed.RouteResolver;
import unnamed.Router;

@ThingService
public class GZLH5ServiceInterceptor extends WebRouteInterceptorService {

    @Override
    public boolean interceptRoute(Context context, String url, @Nullable Bundle bundle) {
        RouteBuilder builder = RouteResolver.resolve(context, url, bundle);
        if (builder == null) {
            return false;
        }

        Router.dispatch(builder);
        return true;
    }

    @Override
    public boolean allowRoute(Context context, String url, @Nullable Bundle bundle) {
        return true;
    }
}
