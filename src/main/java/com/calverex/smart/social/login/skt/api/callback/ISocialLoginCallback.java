/*
 * Callback contract for social login requests: onFailure receives a non-null SocialLoginError, and
 * onSuccess receives the typed response.
 */
package com.calverex.smart.social.login.skt.api.callback;

import androidx.annotation.NonNull;

import unnamed.SocialLoginError;

public interface ISocialLoginCallback<ResponseValue> {
    void onFailure(@NonNull SocialLoginError error);

    void onSuccess(ResponseValue response);
}
