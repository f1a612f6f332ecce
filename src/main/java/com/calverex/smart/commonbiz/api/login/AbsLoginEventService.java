/*
 * Abstract service that declares login operations (handling an event, enabling or disabling login,
 * preparing, clearing state) and accepts a callback for login and logout notifications.
 */
package com.calverex.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseService;

public abstract class AbsLoginEventService extends BaseService {
    public abstract void handleLoginEvent(Context context, Bundle bundle);

    public abstract void setLoginEnabled(Context context, boolean isOpen);

    public abstract void prepareLogin(Context context);

    public abstract void registerLoginCallback(LoginEventCallback loginEventCallback);

    public abstract void clearLoginState(Context context);

    public abstract void onLogin();

    /**
     * Listener type passed to registerLoginCallback, with separate methods for login and logout.
     */
    public interface LoginEventCallback {
        void onLogin();

        void onLogout();
    }
}
