package com.calverex.smart.social.auth.manager.api.alexa;

import androidx.annotation.NonNull;

import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;

/**
 * Told how an Alexa account link starts (AmazonLoginManager.bindAccount), or why it cannot.
 */
public interface IThingAlexaSupport {
    void onAlexaBindResult(@NonNull AlexaBindResultBean result);

    void onFailure(@NonNull String errorCode, @NonNull String errorMsg);
}
