/*
 * Router for the home page module. After a login event it asks the user plugin to fetch all
 * business domains, and for the sub_device_list path it opens DeviceListActivity. The domain
 * query's result is only logged.
 */
package com.calverex.smart.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.UrlRouter;

@ThingRouter
public class HomePageApp extends UrlRouter {
    private static final String TAG = "HomePageApp";

    /**
     * Skips silently when no IThingUserPlugin service is registered; both callbacks only write a
     * log line, so nothing else learns the outcome.
     */
    private void queryAllBizDomains() {
        IThingUserPlugin plugin = PluginManager.service(IThingUserPlugin.class);
        if (plugin != null) {
            plugin.getUserInstance().queryAllBizDomains(new IQurryDomainCallback() {
                @Override
                public void onError(String code, String error) {
                    L.e(HomePageApp.TAG, "queryAllBizDomains onError: " + error);
                }

                @Override
                public void onSuccess(String data) {
                    L.i(HomePageApp.TAG, "queryAllBizDomains onSuccess");
                }
            });
        }

    }

    @Override
    public void invokeEvent(String scheme, Bundle bundle) {
        // The parent handles every event first; only global_user_event with login true starts the
        // query, while a false or missing login key does nothing.
        super.invokeEvent(scheme, bundle);
        if (TextUtils.equals(scheme, "global_user_event")) {
            boolean isLogin = bundle.getBoolean("login");
            if (isLogin) {
                this.queryAllBizDomains();
            }
        }

    }

    @Override
    public void route(Context context, String path, Bundle bundle, int requestCode) {
        // Any other path is ignored; the extras are copied only when a bundle is present, so a
        // null bundle still opens the activity.
        if ("sub_device_list".equals(path)) {
            Intent intent = new Intent(context, DeviceListActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            context.startActivity(intent);
        }

    }
}
