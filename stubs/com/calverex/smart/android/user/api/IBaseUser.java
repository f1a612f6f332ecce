// Stand-in for the IoT platform SDK's IBaseUser: the session of the logged-in user.
package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.User;

public interface IBaseUser {
    User getUser();

    String getUid();

    boolean isLogin();

    void removeUser();

    /** The calling code of the user's phone number. */
    String phoneCode();
}
