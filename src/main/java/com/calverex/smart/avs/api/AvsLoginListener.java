package com.calverex.smart.avs.api;

/**
 * The outcome of an Alexa (AVS) login: the authorization with the Amazon user's name and email, an
 * error with its code, or the user's cancel.
 */
public interface AvsLoginListener {
    void onLoginResult(String authorizationCode, String redirectUri, String clientId, String userName, String userEmail);

    void onLoginError(int code, String msg);

    void onLoginCancel();
}
