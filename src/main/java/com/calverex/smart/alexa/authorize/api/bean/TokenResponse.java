package com.calverex.smart.alexa.authorize.api.bean;

/**
 * An Alexa (AVS) token as the account linking hands it on: the access token, the refresh token and
 * when the access token expires.
 */
public class TokenResponse {
    public String access_token;
    public String refresh_token;
    public long expires_in;
}
