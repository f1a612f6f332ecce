package com.calverex.smart.sociallogin_api.callback;

import com.calverex.smart.android.user.bean.User;

/** The outcome of a fingerprint login: the logged-in user, or why it did not happen. */
public interface IThingBiometricFingerCallback {
    /** The finger was not recognised; the user may try again. */
    void onFingerFailed();

    void onCancel();

    void onError(String errorCode, String errorMsg);

    void onSuccess(User user);
}
