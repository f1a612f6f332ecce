package com.calverex.smart.login.plug.api;

import android.content.Context;

import unnamed.BaseService;
import unnamed.Router;
import unnamed.UserManager;

/** The login module's service for the personal centre (LoginPlugService). */
public abstract class AbsLoginPlugService extends BaseService implements IPlugLoginApi {
    /** Whether a user is signed in. */
    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /** Whether the user is a temporary one: signed in anonymously (as the home's isTemporaryUser reads it). */
    public boolean isTemporaryUser() {
        return isAnonymousLogin();
    }

    /** Opens the account and security page (route account_and_safety). */
    public void openAccountPage(Context context) {
        Router.open(Router.create(context, "account_and_safety"));
    }

    /** Opens the login page. */
    public void launchLogin(Context context) {
        Router.open(Router.create(context, "login"));
    }
}
