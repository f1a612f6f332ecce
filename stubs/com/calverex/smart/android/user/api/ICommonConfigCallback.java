// Stand-in for the IoT platform SDK callback ICommonConfigCallback.
package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.CommonConfigBean;

public interface ICommonConfigCallback {
    void onSuccess(CommonConfigBean result);

    void onError(String errorCode, String errorMsg);
}
