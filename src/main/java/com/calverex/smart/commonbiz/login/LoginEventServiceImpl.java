/*
 * Central login and logout handling. prepareLogin broadcasts a logged-out user event, triggers the
 * logout pipeline scenario and resets the global model. It then opens the social layout, removes
 * the stored user and notifies the registered callbacks. onLogin broadcasts the logged-in event,
 * triggers the login pipeline scenario and notifies the callbacks. setLoginEnabled runs the full
 * logout and then opens the login screen.
 */
package com.calverex.smart.commonbiz.login;

import android.content.Context;
import android.os.Bundle;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.commonbiz.api.login.AbsCustomLoginModuleService;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.stencil.global.model.GlobalModelManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PipelineTrigger;
import unnamed.RouteBuilder;
import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.ToastUtils2;

@ThingService
public class LoginEventServiceImpl extends AbsLoginEventService {

    /**
     * Copy-on-write, so a callback can register during a notification loop without a
     * ConcurrentModificationException; that loop sees the list as it was at its start. Duplicates
     * are kept and each copy is notified.
     */
    private final List<LoginEventCallback> loginCallbacks= new CopyOnWriteArrayList<>();

    @Override
    public void handleLoginEvent(Context context, Bundle bundle) {
        AbsCustomLoginModuleService loginModuleService = (AbsCustomLoginModuleService) ServiceLocator.getService(AbsCustomLoginModuleService.class.getName());
        // A registered custom login module takes over completely. Otherwise the default login
        // route opens with the bundle as its extras.
        if (loginModuleService != null) {
            loginModuleService.handleCustomLogin(context, bundle);
        } else {
            RouteBuilder rb = new RouteBuilder(context, "login_registerstyle1");
            Router.open(rb.putExtras(bundle));
        }
    }

    @Override
    public void prepareLogin(Context context) {
        Bundle bd = new Bundle();
        bd.putBoolean("login", false);

        Router.sendEvent("global_user_event", bd);

        PipelineTrigger.trigger("com.calverex.smart.commonbiz.api.login.LogoutPipelineScenarioType");
        GlobalModelManager.getInstance().reset();

        Router.open(Router.makeRoute(ServiceLocator.getApplication(), "socialLayout"));

        IBaseUser baseUser = PluginManager.service(IBaseUser.class);
        baseUser.removeUser();

        for (LoginEventCallback callback : loginCallbacks) {
            callback.onLogout();
        }
    }

    @Override
    public void clearLoginState(Context context) {
        L.logInLocal("session is invalidate");
        // An invalid session always runs the full logout with the tip shown.
        setLoginEnabled(context, true);
    }

    @Override
    public void setLoginEnabled(Context context, boolean showTip) {
        prepareLogin(context);

        L.logInLocal("logout + tip" + showTip);

        if (showTip) {
            ToastUtils2.showToast(context, R.string.loginLogoutTip);
        }
        // Reopens the login screen after logout, passing no extras.
        handleLoginEvent(context, null);
    }

    @Override
    public void registerLoginCallback(LoginEventCallback callback) {
        loginCallbacks.add(callback);
    }

    @Override
    public void onLogin() {
        Bundle bd = new Bundle();
        bd.putBoolean("login", true);
        Router.sendEvent("global_user_event", bd);

        PipelineTrigger.trigger("com.calverex.smart.commonbiz.api.login.LoginPipelineScenarioType");

        for (LoginEventCallback callback : loginCallbacks) {
            callback.onLogin();
        }
    }
}
