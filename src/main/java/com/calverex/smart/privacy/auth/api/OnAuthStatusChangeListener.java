package com.calverex.smart.privacy.auth.api;

import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;

/**
 * Told the whole authorization state after each change.
 */
public interface OnAuthStatusChangeListener {
    void onAuthStatusChanged(PrivacyAuthorizationBean authorizationBean);
}
