/*
 * Opens two route names as web pages and responds to a global user event. route looks up the
 * target activity in a static map and builds an intent from the bundle. When URL checking is on,
 * it may swap in an intercept page or stop with a toast, and then it starts the page. invokeEvent,
 * on login, fires three independent requests that store a token, update the white list and save a
 * cache config; on logout it clears the token. Failed requests are ignored.
 */
package com.calverex.smart.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.jsbridge.base.webview.WebInterceptActivity;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.jsbridge.data.WhiteListData;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;
import unnamed.ToastUtil;
import unnamed.HybridStatHelper;
import unnamed.WebContainerBusiness;
import unnamed.WhiteListManager;
import unnamed.TokenManager;
import unnamed.UrlInterceptHelper;

@ThingRouter
public class HyBridBrowserApp extends UrlRouter {
    /**
     * Both keys lead to WebViewActivity; any other route name has no entry, so route does nothing
     * for it.
     */
    private static Map<String, Class> pageRoutes = new HashMap<>();

    static {
        pageRoutes.put("hybrid_browser", WebViewActivity.class);
        pageRoutes.put("thingweb", WebViewActivity.class);
    }

    /**
     * Runs only for "thingweb" with a non-null bundle. It must run before putExtras in route so
     * that the filled-in "Uri" is copied into the intent; for example, a bundle holding only url
     * "x" leaves with both url and Uri set to "x".
     */
    private void prepareWebIntent(Context context, String routeName, Bundle bundle, Intent intent) {
        if (bundle == null || !"thingweb".equals(routeName)) {
            return;
        }

        if (TextUtils.isEmpty(bundle.getString("Uri"))) {
            bundle.putString("Uri", bundle.getString("url"));
        }

        // Starting an activity from a non-Activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Override
    public void invokeEvent(String eventName, Bundle extras) {
        if (TextUtils.equals(eventName, "global_user_event")) {
            // getBoolean yields false when "login" is absent, so a missing key is handled as a
            // logout.
            if (extras.getBoolean("login")) {
                WebContainerBusiness business = new WebContainerBusiness();
                // The three requests are started without waiting on each other; their callbacks
                // may arrive in any order and none depends on another.
                business.requestToken(new Business.ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, JSONObject jsonObject, String s) {

                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                        if (jsonObject != null) {
                            String token = jsonObject.getString("token");
                            // A success response with no token keeps whatever token is already
                            // stored.
                            if (!TextUtils.isEmpty(token)) {
                                TokenManager.saveToken(token);
                            }
                        }
                    }
                });
                business.requestUrlWhiteList(new Business.ResultListener<WhiteListData>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, WhiteListData whiteListData, String s) {
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, WhiteListData whiteListData, String s) {
                        WhiteListManager.updateWhiteList(whiteListData);
                    }
                });

                business.requestCacheConfig(new Business.ResultListener<String>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, String s, String s1) {

                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                        // The raw response string is stored as-is under "web_cache_list".
                        PreferencesUtil.set("web_cache_list", s);
                    }
                });
            } else {
                TokenManager.clearToken();
            }
        }
    }

    @Override
    public void route(Context context, String routeName, Bundle bundle, int flag) {
        // Unknown route names give null here, and nothing is started.
        Class<?> targetPage = pageRoutes.get(routeName);
        if (targetPage != null) {
            Intent intent = new Intent(context, targetPage);
            prepareWebIntent(context, routeName, bundle, intent);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Read after the extras are merged, so for "thingweb" this holds the address copied
            // from "url". An empty value skips tracking and opening altogether.
            String pageOpenUrl = intent.getStringExtra("Uri");
            if (!TextUtils.isEmpty(pageOpenUrl)) {
                HybridStatHelper.trackIntentOpen(context, intent);
                if (HybridStatHelper.isUrlCheckEnabled()) {
                    // Only the second part of the check result is used as the status.
                    int status = UrlInterceptHelper.checkUrl(pageOpenUrl).second;
                    // The same address is tracked whether it is later allowed, intercepted or
                    // denied.
                    HybridStatHelper.trackUrlOpen(context, intent.getStringExtra("Uri"), status);
                    // 2: open the intercept page instead, 1: show a tip and stop
                    if (status == 2) {
                        // The original intent and its extras are dropped; the intercept page
                        // receives only the blocked address under "interceptUrl". The new-task
                        // flag must be set again because this is a fresh intent.
                        intent = new Intent(context, WebInterceptActivity.class);
                        intent.putExtra("interceptUrl", pageOpenUrl);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    } else if (status == 1) {
                        ToastUtil.showToast(context, context.getString(R.string.url_open_denied_tip));
                        return;
                    }
                }

                // A positive flag serves as the request code, but only when the context is an
                // Activity; for example, flag 5 from an Activity returns its result with code 5,
                // while from other contexts the flag is ignored.
                if (flag > 0 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, flag);
                } else {
                    context.startActivity(intent);
                }
                // overridePendingTransition only takes effect when called right after starting the
                // activity, so it comes last.
                if ("bottom_to_top".equals(bundle.getString("transition_type")) && context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(com.calverex.smart.base.R.anim.bottom_to_top_enter,
                            com.calverex.smart.base.R.anim.bottom_to_top_exit);
                }
            }
        }
    }
}
