/*
 * Routes Alexa-related links and reacts to login events. The amazonLogin route asks
 * AmazonLoginManager to bind an account and opens the returned default URL either as an app link
 * or in the thingweb page. The alexa_account_linking route forwards the code, scope and state to
 * TripleAlexaAccountLinkActivity as a bind_result. When a global user event reports a login, the
 * pending flag in PendingLoginState decides whether Alexa authorization is resumed on the top
 * activity.
 */
package com.calverex.social.amazon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAlexaSupport;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.social.amazon.activity.AlexaAuthActivity;
import com.calverex.social.amazon.activity.TripleAlexaAccountLinkActivity;

import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.AmazonLoginManager;
import unnamed.PendingLoginState;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.UrlRouter;

@ThingRouter
public class AmazonApp extends UrlRouter {
    /**
     * Runs only after a login; PendingLoginState is cleared on every path, so a pending request is
     * acted on at most once.
     */
    private void openAlexaAuthAfterLogin(Bundle bundle) {
        L.i("AmazonApp", "afterLogin, bundle:" + (bundle != null ? bundle.toString() : "null"));
        if (!PendingLoginState.isPending()) {
            PendingLoginState.clear();
            return;
        }
        Activity topActivity = ActivityStack.getTopActivity();
        // Without a top activity there is nothing to start from, so the pending request is dropped
        // rather than kept.
        if (topActivity == null) {
            PendingLoginState.clear();
            return;
        }
        PendingLoginState.clear();
        LoginUserService loginService = (LoginUserService) ServiceManager.getInstance().getService(LoginUserService.class.getName());
        // A login service that reports isAlexaAuthHandled takes over; otherwise AlexaAuthActivity
        // is started with is_from_login set.
        if (loginService != null && loginService.isAlexaAuthHandled()) {
            loginService.handleAlexaAuth(topActivity);
        } else {
            Intent intent = new Intent(topActivity, AlexaAuthActivity.class);
            intent.putExtra("is_from_login", true);
            // With FLAG_ACTIVITY_CLEAR_TOP, if an AlexaAuthActivity is already in the task, the
            // activities above it are removed instead of another copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityNavigator.openActivity(topActivity, intent, 0, true);
        }
    }

    public void bindAlexaAccount(Context context) {
        final AmazonLoginManager loginManager = AmazonLoginManager.getInstance();
        loginManager.bindAccount(null, new IThingAlexaSupport() {
            @Override
            public void onAlexaBindResult(@NonNull AlexaBindResultBean alexaBindResultBean) {
                // App-account-link results open the default URL through the manager with an empty
                // extra argument; all other results load the same URL in the thingweb page under
                // the Uri key.
                if (alexaBindResultBean.isAppAccountLink()) {
                    loginManager.openAppLink(context, alexaBindResultBean.getDefaultUrl(), "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", alexaBindResultBean.getDefaultUrl());
                    Router.navigate(Router.buildIntent(context, "thingweb", bundle));
                }
            }

            @Override
            public void onFailure(@NonNull String errorCode, @NonNull String errorMsg) {

            }
        });
    }

    @Override
    public void route(Context context, String uri, Bundle bundle, int requestCode) {
        L.i("AmazonApp", "route:" + uri);
        Intent intent = new Intent();
        // Switching on a String throws NullPointerException when uri is null; unknown routes fall
        // through to default and are ignored.
        switch (uri) {
            case "amazonLogin":
                bindAlexaAccount(context);
                break;
            case "alexa_account_linking":
                intent.setClass(context, TripleAlexaAccountLinkActivity.class);
                // bundle must be non-null here; missing keys become null extras, which the
                // activity then reads back as null.
                intent.putExtra("code", bundle.getString("code"));
                intent.putExtra("scope", bundle.getString("scope"));
                intent.putExtra("state", bundle.getString("state"));
                intent.putExtra("type", "bind_result");
                context.startActivity(intent);
                break;

            default:
                break;
        }

    }

    @Override
    public void invokeEvent(String eventName, Bundle bundle) {
        // The superclass handling runs first; only global_user_event with login true goes further,
        // and a missing login key counts as false.
        super.invokeEvent(eventName, bundle);
        if (TextUtils.equals("global_user_event", eventName)) {
            if (bundle.getBoolean("login")) {
                openAlexaAuthAfterLogin(bundle);
            }
        }
    }

}
