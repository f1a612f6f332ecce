/*
 * Handles ad route requests: the bundle key preURL may hold a comma-separated list of routes to
 * navigate first, and url is opened last; the static open rewrites an undefined scheme before
 * opening.
 */
package com.calverex.smart.advertisement.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.RouteBuilder;
import unnamed.Router;
import unnamed.UrlRouter;

@ThingRouter
public class AdRoute extends UrlRouter {

    @Override
    public void route(Context context, String s, Bundle bundle, int i) {

        new StringBuilder().append("target:").append(s);
        String action = bundle.getString("preURL");
        String url = bundle.getString("url");
        new StringBuilder().append("preUrl:").append(action).append(",targetUrl:").append(url);
        if(TextUtils.isEmpty(action)){
            Router.openUrl(context,url);
        }else{
            // Each route is posted as its own message, so with preURL a,b the order is navigate a,
            // navigate b, then open url once the queue idles.
            String[] actions = action.split(",");

            for (String action1 : actions) {
                new StringBuilder().append("subUrl:").append(action1);
                handler.post(()->{navigate(context,action1);});
            }
            // Returning false makes this idle handler run once; it follows the posted routes when
            // route runs on the looper thread the handler was created on.
            Looper.myQueue().addIdleHandler(()-> {
                Router.openUrl(context,url);
                return false;
            });
        }
    }

    private static void navigate(Context context, String action) {
        RouteBuilder builder = new RouteBuilder(context,action);
        Router.navigate(builder);
    }

    @SuppressLint("all")
    private final Handler handler = new Handler(Looper.myLooper());

    public static void open(Context context,String uri){
        if(null != context && !TextUtils.isEmpty(uri)){
            String scheme = Router.getScheme();
            String undefined = "undefined://";
            uri = uri.replace(undefined,scheme+"://");
            Router.openUrl(context,uri);
        }
    }
}
