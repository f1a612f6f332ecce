package com.calverex.smart.api.loginapi;

import android.content.Context;

import unnamed.BaseService;
import unnamed.UserManager;

/**
 * The logged-in user as the login module knows them.
 */
public abstract class LoginUserService extends BaseService {
    public abstract void openCompleteUserInfo(Context context);

    /** Whether the user is a guest (experience mode) account. */
    public abstract boolean isExperienceUser();

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }
}
