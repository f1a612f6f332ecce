package com.calverex.smart.alexa.authoriza.bean;

/**
 * A device's Alexa token as the app keeps it.
 */
public class TokenData {
    public String access_token;
    public String refresh_token;
    /** When the access token expires, in ms since the epoch. */
    public long expires_at;
}
