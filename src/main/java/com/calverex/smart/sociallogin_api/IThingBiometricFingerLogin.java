package com.calverex.smart.sociallogin_api;

import android.app.Activity;

import com.calverex.smart.sociallogin_api.callback.IThingBiometricFingerCallback;

/** Logs a saved user in with the phone's fingerprint and that user's biometric secret key. */
public interface IThingBiometricFingerLogin {
    void login(Activity activity, String uid, String secretKey, String countryCode, IThingBiometricFingerCallback callback);
}
