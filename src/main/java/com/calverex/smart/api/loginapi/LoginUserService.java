package com.calverex.smart.api.loginapi;

import android.app.Activity;
import android.content.Context;

import unnamed.BaseService;
import unnamed.Router;
import unnamed.UserManager;

/**
 * The logged-in user as the login module knows them.
 */
public abstract class LoginUserService extends BaseService {
    public abstract void openCompleteUserInfo(Context context);

    /** Whether the user is a guest (experience mode) account. */
    public abstract boolean isExperienceUser();

    /** A temporary user: a guest (experience mode) account. */
    public boolean isTemporaryUser() {
        return isExperienceUser();
    }

    /** Sends a guest to log in with an account (leaving experience mode). */
    public void gotoLogin(Context context) {
        Router.open(Router.create(context, "login_exit_experience"));
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * Whether this login module takes an Alexa authorization that waited for a login
     * (handleAlexaAuth); when not, AmazonApp opens the Alexa page itself.
     */
    public boolean isAlexaAuthHandled() {
        return false;
    }

    /** Takes an Alexa authorization that waited for a login; only called when isAlexaAuthHandled. */
    public void handleAlexaAuth(Activity activity) {
    }
}
