/*
 * Opens the complete-user-information page by its route name and reports whether the current user
 * is an experience user, which here means the user type equals 8.
 */
package com.calverex.smart.login.base.service;

import android.content.Context;

import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.Router;
import unnamed.UserManager;

@ThingService
public class LoginUserServiceImpl extends LoginUserService {

    @Override
    public void openCompleteUserInfo(Context context) {
        Router.start(Router.build(context, "complete_user_information"));
    }

    @Override
    public boolean isExperienceUser() {
        // A missing user model or a missing user both give false.
        IUser iUser = UserManager.getUserModel();
        User user = iUser != null ? iUser.getUser() : null;
        return user != null && user.getUserType() == 8;
    }
}
