// Stand-in for the IoT platform SDK listener INeedLoginWithTypeListener: told when the session ends and the user must log in again.
package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.LoginOutBean;

public interface INeedLoginWithTypeListener {
    void onNeedLogin(LoginOutBean bean);
}
