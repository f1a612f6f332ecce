package com.calverex.smart.privacy.auth.api;

import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;

/**
 * Answers a status check: authorized is true when nothing is left for the user to authorize.
 */
public interface IAuthorizationStatusCallback {
    void onSuccess(boolean authorized, PrivacyAuthorizationBean authorizationBean);

    void onError(String errorCode, String errorMsg);
}
