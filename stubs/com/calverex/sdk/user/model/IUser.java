// Stand-in for the IoT platform SDK's IUser: the logged-in user kept on the phone.
package com.calverex.sdk.user.model;

import com.calverex.smart.android.user.bean.User;

public interface IUser {
    User getUser();

    boolean isLogin();

    void saveUser(User user);

    void loginSuccess(User user);

    void removeUser();
}
